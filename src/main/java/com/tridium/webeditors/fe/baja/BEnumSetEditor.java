/*
 * Points this editor at EnumSetEditor.js. It implements both the mini and compact form-factor
 * interfaces plus BIOffline, and getJsInfo hands every caller the same JsInfo regardless of
 * Context.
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

/**
 * BEnumSetEditor class
 */
public class BEnumSetEditor
  extends BSingleton
  implements BIJavaScript, BIFormFactorMini, BIFormFactorCompact, BIOffline
{

  public static final BEnumSetEditor INSTANCE = new BEnumSetEditor();

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BEnumSetEditor.class);

  @Override
  public JsInfo getJsInfo(Context cx) { return JS_INFO; }
  /**
   * Built once at class load, so all calls share one JsInfo object rather than making a new one
   * each time.
   */
  private static final JsInfo JS_INFO = JsInfo.make(BOrd.make("module://webEditors/rc/fe/baja/EnumSetEditor.js"), BWebEditorsJsBuild.TYPE);

}
