/*
 * Reports DaysOfWeekBitsEditor.js as the web editor script. getJsInfo returns a single JsInfo
 * built at class load regardless of Context, and the class carries the mini form-factor and
 * offline marker interfaces.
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

public class BDaysOfWeekBitsEditor extends BSingleton
  implements BIJavaScript, BIFormFactorMini, BIOffline
{

  /**
   * Built before TYPE and JS_INFO are assigned, since static fields initialize in order, and the
   * getters read them later, at call time.
   */
  public static final BDaysOfWeekBitsEditor INSTANCE = new BDaysOfWeekBitsEditor();

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDaysOfWeekBitsEditor.class);

  @Override
  public JsInfo getJsInfo(Context cx) { return JS_INFO; }
  private static final JsInfo JS_INFO = JsInfo.make(BOrd.make("module://webEditors/rc/fe/baja/DaysOfWeekBitsEditor.js"), BWebEditorsJsBuild.TYPE);

}
