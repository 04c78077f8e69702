/*
 * Names IntegerEditor.js as the web editor script for this type. getJsInfo answers every Context
 * with one JsInfo created at class load, and INSTANCE is the shared BSingleton.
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

public class BIntegerEditor
  extends BSingleton
  implements BIJavaScript, BIFormFactorMini, BIOffline
{

  public static final BIntegerEditor INSTANCE = new BIntegerEditor();

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BIntegerEditor.class);

  @Override
  public JsInfo getJsInfo(Context cx) { return JS_INFO; }
  /**
   * Ties the script ord to BWebEditorsJsBuild.TYPE, like every editor alongside it.
   */
  private static final JsInfo JS_INFO = JsInfo.make(BOrd.make("module://webEditors/rc/fe/baja/IntegerEditor.js"), BWebEditorsJsBuild.TYPE);

}
