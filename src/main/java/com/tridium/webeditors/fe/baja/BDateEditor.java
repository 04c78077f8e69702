/*
 * Makes this web date editor resolve to the date editor script in the compat folder. getJsInfo
 * ignores its Context and returns one JsInfo built at class load, and INSTANCE is the shared
 * BSingleton.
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

public class BDateEditor
  extends BSingleton
  implements BIJavaScript, BIFormFactorMini, BIOffline
{

  public static final BDateEditor INSTANCE = new BDateEditor();

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDateEditor.class);

////////////////////////////////////////////////////////////////
// BIJavaScript
////////////////////////////////////////////////////////////////

  @Override
  public JsInfo getJsInfo(Context cx) { return JS_INFO; }
  /**
   * getJsInfo returns this field directly, so the ord here alone decides which script the class
   * reports.
   */
  private static final JsInfo JS_INFO = JsInfo.make(BOrd.make("module://webEditors/rc/fe/baja/compat/PikadayDateEditor.js"), BWebEditorsJsBuild.TYPE);
}
