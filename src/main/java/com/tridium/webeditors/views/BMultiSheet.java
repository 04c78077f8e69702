/*
 * Singleton view backed by the MultiSheet JavaScript module. It also takes on the max form factor
 * and offline marker interfaces. getJsInfo returns the same module reference for every context.
 */
package com.tridium.webeditors.views;

import javax.baja.naming.BOrd;
import javax.baja.sys.BSingleton;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.BIFormFactorMax;
import javax.baja.web.BIOffline;
import javax.baja.web.js.BIJavaScript;
import javax.baja.web.js.JsInfo;
import javax.baja.webeditors.ux.BWebEditorsJsBuild;

public class BMultiSheet
  extends BSingleton
  implements BIJavaScript, BIFormFactorMax, BIOffline
{
  public static final BMultiSheet INSTANCE = new BMultiSheet();

  @Override
  public Type getType()
  {
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BMultiSheet.class);


  @Override
  public JsInfo getJsInfo(Context cx)
  {
    return JS_INFO;
  }
  
  /**
   * Built once at class load and shared by every call.
   */
  private static final JsInfo JS_INFO = JsInfo.make(BOrd.make("module://webEditors/rc/wb/MultiSheet.js"), BWebEditorsJsBuild.TYPE);
}
