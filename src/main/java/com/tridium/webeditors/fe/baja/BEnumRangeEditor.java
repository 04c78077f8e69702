/*
 * Links EnumRangeEditor.js to this editor. Besides the mini and offline markers, the class
 * implements BIFormFactorCompact, and getJsInfo returns one JsInfo fixed at class load.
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
 * BEnumRangeEditor class
 */
public class BEnumRangeEditor
  extends BSingleton
  implements BIJavaScript, BIFormFactorMini, BIFormFactorCompact, BIOffline
{

  /**
   * Shared instance, created before TYPE and JS_INFO during static initialization; neither is read
   * while it is constructed.
   */
  public static final BEnumRangeEditor INSTANCE = new BEnumRangeEditor();

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BEnumRangeEditor.class);

  @Override
  public JsInfo getJsInfo(Context cx) { return JS_INFO; }
  private static final JsInfo JS_INFO = JsInfo.make(BOrd.make("module://webEditors/rc/fe/baja/EnumRangeEditor.js"), BWebEditorsJsBuild.TYPE);

}
