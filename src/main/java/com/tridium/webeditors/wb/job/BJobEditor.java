/*
 * Exposes one shared, stateless job editor object. getJsInfo returns a fixed JsInfo naming
 * JobEditor.js in the webEditors JS build, and the class carries the BIFormFactorMini marker.
 */
package com.tridium.webeditors.wb.job;

import javax.baja.naming.BOrd;
import javax.baja.sys.BSingleton;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.BIFormFactorMini;
import javax.baja.web.js.BIJavaScript;
import javax.baja.web.js.JsInfo;
import javax.baja.webeditors.ux.BWebEditorsJsBuild;

/**
 * Editor used by job details.
 */
public class BJobEditor
  extends BSingleton
  implements BIJavaScript, BIFormFactorMini
{
  public static final BJobEditor INSTANCE = new BJobEditor();

  ////////////////////////////////////////////////////////////////
  // BObject overrides
  ////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJobEditor.class);

  /**
   * The context argument is never consulted, so every caller gets the same JsInfo.
   */
  public JsInfo getJsInfo(Context cx)
  {
    return JS_INFO;
  }

  private static final JsInfo JS_INFO = JsInfo.make(
    BOrd.make("module://webEditors/rc/wb/job/JobEditor.js"), BWebEditorsJsBuild.TYPE);
    
}
