/*
 * Names NumericEditor.js as the web editor script. INSTANCE is the shared BSingleton, getType
 * returns the TYPE loaded through Sys.loadType, and getJsInfo returns one JsInfo built at class
 * load for any Context.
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

public class BNumericEditor
  extends BSingleton
  implements BIJavaScript, BIFormFactorMini, BIOffline
{

  public static final BNumericEditor INSTANCE = new BNumericEditor();

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNumericEditor.class);


////////////////////////////////////////////////////////////////
// BIJavaScript
////////////////////////////////////////////////////////////////

  @Override
  public JsInfo getJsInfo(Context cx) { return JS_INFO; }
  /**
   * The module ord is a plain string, so a wrong path still compiles and surfaces only when the
   * script is looked up.
   */
  private static final JsInfo JS_INFO = JsInfo.make(BOrd.make("module://webEditors/rc/fe/baja/NumericEditor.js"), BWebEditorsJsBuild.TYPE);

}
