/*
 * Holds one stateless user facets editor object. getJsInfo returns a fixed JsInfo for
 * UserFacetsEditor.js in the webEditors JS build on every call, and getType returns the Type
 * loaded for this class. The class implements BIFormFactorMini and BIOffline.
 */
package com.tridium.webeditors.wb.util;

import javax.baja.naming.BOrd;
import javax.baja.sys.BSingleton;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.BIFormFactorMini;
import javax.baja.web.BIOffline;
import javax.baja.web.js.BIJavaScript;
import javax.baja.web.js.JsInfo;
import javax.baja.webeditors.ux.BWebEditorsJsBuild;

/**
 * Offline editor used by UserFacets.
 */
public class BUserFacetsEditor
  extends BSingleton
  implements BIJavaScript, BIFormFactorMini, BIOffline
{
  public static final BUserFacetsEditor INSTANCE = new BUserFacetsEditor();

  ////////////////////////////////////////////////////////////////
  // BObject overrides
  ////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BUserFacetsEditor.class);

  public JsInfo getJsInfo(Context cx)
  {
    return JS_INFO;
  }

  /**
   * Constructed once during class initialization; the context given to getJsInfo does not change
   * it.
   */
  private static final JsInfo JS_INFO = JsInfo.make(
    BOrd.make("module://webEditors/rc/wb/util/UserFacetsEditor.js"), BWebEditorsJsBuild.TYPE);

}
