/*
 * Points this host name editor at HostNameEditor.js. INSTANCE is the shared BSingleton, and
 * getJsInfo returns the same JsInfo, built at class load, for any Context.
 */
package com.tridium.webeditors.fe.baja;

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

public class BHostNameEditor
  extends BSingleton
  implements BIJavaScript, BIFormFactorMini, BIOffline
{

  public static final BHostNameEditor INSTANCE = new BHostNameEditor();

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHostNameEditor.class);

  @Override
  public JsInfo getJsInfo(Context cx) { return JS_INFO; }
  /**
   * This ord string alone decides which script the class reports, and its path is checked only at
   * run time.
   */
  private static final JsInfo JS_INFO = JsInfo.make(BOrd.make("module://webEditors/rc/fe/baja/HostNameEditor.js"), BWebEditorsJsBuild.TYPE);

}
