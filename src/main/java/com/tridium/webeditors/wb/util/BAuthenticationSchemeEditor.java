/*
 * Holds one stateless editor object that points the web UI at AuthenticationSchemeEditor.js.
 * getJsInfo returns the same JsInfo tied to the webEditors JS build every time, and getType
 * returns this class's Type. It implements BIJavaScript along with the BIFormFactorMini and
 * BIOffline markers.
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

public class BAuthenticationSchemeEditor
  extends BSingleton
  implements BIJavaScript, BIFormFactorMini, BIOffline
{
  
  public static final BAuthenticationSchemeEditor INSTANCE = new BAuthenticationSchemeEditor();

  ////////////////////////////////////////////////////////////////
  // BObject overrides
  ////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAuthenticationSchemeEditor.class);

  public JsInfo getJsInfo(Context cx)
  {
    return JS_INFO;
  }

  /**
   * Created once at class initialization; the context passed to getJsInfo has no effect on which
   * object is returned.
   */
  private static final JsInfo JS_INFO = JsInfo.make(
    BOrd.make("module://webEditors/rc/wb/util/AuthenticationSchemeEditor.js"), BWebEditorsJsBuild.TYPE);

}
