/*
 * Names DefaultSimpleEditor.js as the script behind this web editor. INSTANCE is the shared
 * BSingleton, and getJsInfo answers every Context with the same JsInfo, created once when the
 * class loads.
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

public class BDefaultSimpleEditor extends BSingleton
  implements BIJavaScript, BIFormFactorMini, BIOffline
{

  public static final BDefaultSimpleEditor INSTANCE = new BDefaultSimpleEditor();

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDefaultSimpleEditor.class);

////////////////////////////////////////////////////////////////
// BIJavaScript
////////////////////////////////////////////////////////////////

  @Override
  public JsInfo getJsInfo(Context cx) { return JS_INFO; }
  /**
   * The ord uses the module scheme, so the path is resolved inside the webEditors module, and a
   * typo here still compiles and fails only when the script is looked up.
   */
  private static final JsInfo JS_INFO = JsInfo.make(BOrd.make("module://webEditors/rc/fe/baja/DefaultSimpleEditor.js"), BWebEditorsJsBuild.TYPE);

}
