/*
 * Links this editor to NameListEditor.js and marks it with the mini and compact form-factor
 * interfaces and BIOffline. getJsInfo returns the same JsInfo, built at class load, whatever
 * Context it is given.
 */
package com.tridium.webeditors.fe.baja;

import javax.baja.naming.BOrd;
import javax.baja.sys.BSingleton;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.BIFormFactorCompact;
import javax.baja.web.BIFormFactorMini;
import javax.baja.web.BIOffline;
import javax.baja.web.js.BIJavaScript;
import javax.baja.web.js.JsInfo;
import javax.baja.webeditors.ux.BWebEditorsJsBuild;

public class BNameListEditor
  extends BSingleton
  implements BIJavaScript, BIFormFactorMini, BIFormFactorCompact, BIOffline
{

  /**
   * Shared instance, built before TYPE and JS_INFO because static fields initialize top to bottom;
   * the getters read them only later.
   */
  public static final BNameListEditor INSTANCE = new BNameListEditor();

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNameListEditor.class);

  @Override
  public JsInfo getJsInfo(Context cx) { return JS_INFO; }
  private static final JsInfo JS_INFO = JsInfo.make(BOrd.make("module://webEditors/rc/fe/baja/NameListEditor.js"), BWebEditorsJsBuild.TYPE);

}
