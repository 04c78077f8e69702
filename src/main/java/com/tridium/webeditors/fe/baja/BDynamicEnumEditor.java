/*
 * Binds this editor to DynamicEnumEditor.js. getJsInfo returns one JsInfo built at class load
 * whatever Context it gets, and the class also implements the mini form-factor and offline marker
 * interfaces.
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

public class BDynamicEnumEditor extends BSingleton
  implements BIJavaScript, BIFormFactorMini, BIOffline
{

  public static final BDynamicEnumEditor INSTANCE = new BDynamicEnumEditor();

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDynamicEnumEditor.class);

  @Override
  public JsInfo getJsInfo(Context cx) { return JS_INFO; }
  /**
   * Pairs the script ord with BWebEditorsJsBuild.TYPE, the build type shared by the editors
   * alongside it.
   */
  private static final JsInfo JS_INFO = JsInfo.make(BOrd.make("module://webEditors/rc/fe/baja/DynamicEnumEditor.js"), BWebEditorsJsBuild.TYPE);

}
