/*
 * Maps this web field editor to BooleanEditor.js. INSTANCE is the shared object, and getJsInfo
 * returns one JsInfo, built when the class loads, whatever Context is passed.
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

public class BBooleanEditor
  extends BSingleton
  implements BIJavaScript, BIFormFactorMini, BIOffline
{
  public static final BBooleanEditor INSTANCE = new BBooleanEditor();

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBooleanEditor.class);

  @Override
  public JsInfo getJsInfo(Context cx) { return JS_INFO; }
  /**
   * Pairs the module ord with BWebEditorsJsBuild.TYPE, the same build type used by every editor
   * alongside it.
   */
  private static final JsInfo JS_INFO = JsInfo.make(BOrd.make("module://webEditors/rc/fe/baja/BooleanEditor.js"), BWebEditorsJsBuild.TYPE);
}
