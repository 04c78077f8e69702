/*
 * Supplies a single user prototype editor object with no state. getJsInfo returns one fixed JsInfo
 * for UserPrototypeEditor.js in the webEditors JS build, ignoring its context, and getType returns
 * the Type loaded for this class. It implements BIFormFactorMini and BIOffline.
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
 * Offline editor used by UserPrototype.
 */
public class BUserPrototypeEditor
  extends BSingleton
  implements BIJavaScript, BIFormFactorMini, BIOffline
{
  public static final BUserPrototypeEditor INSTANCE = new BUserPrototypeEditor();

  ////////////////////////////////////////////////////////////////
  // BObject overrides
  ////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BUserPrototypeEditor.class);

  public JsInfo getJsInfo(Context cx)
  {
    return JS_INFO;
  }

  /**
   * Created once when the class initializes and shared across all callers.
   */
  private static final JsInfo JS_INFO = JsInfo.make(
    BOrd.make("module://webEditors/rc/wb/util/UserPrototypeEditor.js"), BWebEditorsJsBuild.TYPE);

}
