/*
 * Names FrozenEnumEditor.js as the web editor script and returns one JsInfo from getJsInfo
 * regardless of Context. The class also publishes a string key for valid options.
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

public class BFrozenEnumEditor
  extends BSingleton
  implements BIJavaScript, BIFormFactorMini, BIOffline
{

  public static final BFrozenEnumEditor INSTANCE = new BFrozenEnumEditor();

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BFrozenEnumEditor.class);

  @Override
  public JsInfo getJsInfo(Context cx) { return JS_INFO; }
  private static final JsInfo JS_INFO = JsInfo.make(BOrd.make("module://webEditors/rc/fe/baja/FrozenEnumEditor.js"), BWebEditorsJsBuild.TYPE);

  /**
   * Public constant holding the key text uxValidOptions; changing the text changes the key for all
   * code that reads it through this constant.
   */
  public static final String UX_VALID_OPTIONS = "uxValidOptions";

}
