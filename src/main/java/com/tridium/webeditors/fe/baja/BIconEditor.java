/*
 * Reports IconEditor.js as this editor's script. getJsInfo returns one JsInfo made at class load
 * and ignores its Context, and the class carries the mini form-factor and offline markers.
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

public class BIconEditor
  extends BSingleton
  implements BIJavaScript, BIFormFactorMini, BIOffline
{

  /**
   * Created during static initialization ahead of TYPE and JS_INFO; construction reads neither.
   */
  public static final BIconEditor INSTANCE = new BIconEditor();

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BIconEditor.class);

  @Override
  public JsInfo getJsInfo(Context cx) { return JS_INFO; }
  private static final JsInfo JS_INFO = JsInfo.make(BOrd.make("module://webEditors/rc/fe/baja/IconEditor.js"), BWebEditorsJsBuild.TYPE);

}
