/*
 * Names ConfirmPasswordEditor.js as the web editor script for this type. The class is a BSingleton
 * carrying the mini form-factor and offline markers, and getJsInfo returns one JsInfo made once at
 * class load.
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

public class BConfirmPasswordEditor
  extends BSingleton
  implements BIJavaScript, BIFormFactorMini, BIOffline
{

  /**
   * Created during static initialization before TYPE and JS_INFO are assigned, and nothing in its
   * construction reads them.
   */
  public static final BConfirmPasswordEditor INSTANCE = new BConfirmPasswordEditor();

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BConfirmPasswordEditor.class);

////////////////////////////////////////////////////////////////
// BIJavaScript
////////////////////////////////////////////////////////////////

  @Override
  public JsInfo getJsInfo(Context cx) { return JS_INFO; }
  /**
   * Any Context passed to getJsInfo yields this same object.
   */
  private static final JsInfo JS_INFO = JsInfo.make(BOrd.make("module://webEditors/rc/fe/baja/ConfirmPasswordEditor.js"), BWebEditorsJsBuild.TYPE);

}
