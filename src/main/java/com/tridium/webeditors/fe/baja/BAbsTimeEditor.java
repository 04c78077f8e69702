/*
 * Names the JavaScript field editor for AbsTime values. getJsInfo returns one JsInfo built at
 * class load, and its module ord points at the composite AbsTime editor script in the compat
 * folder.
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

public class BAbsTimeEditor
  extends BSingleton
  implements BIJavaScript, BIFormFactorMini, BIOffline
{

  /**
   * Shared instance. Static fields run in textual order, so it exists before TYPE and JS_INFO are
   * set, and the getters read those fields at call time, not at construction.
   */
  public static final BAbsTimeEditor INSTANCE = new BAbsTimeEditor();

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAbsTimeEditor.class);

////////////////////////////////////////////////////////////////
// BIJavaScript
////////////////////////////////////////////////////////////////

  @Override
  public JsInfo getJsInfo(Context cx) { return JS_INFO; }
  private static final JsInfo JS_INFO = JsInfo.make(BOrd.make("module://webEditors/rc/fe/baja/compat/CompositeAbsTimeEditor.js"), BWebEditorsJsBuild.TYPE);

}
