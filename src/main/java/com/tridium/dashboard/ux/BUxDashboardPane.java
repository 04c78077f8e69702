/*
 * Agent on dashboard:DashboardPane that supplies that type's JavaScript widget. getJsInfo ignores
 * the context and always returns one fixed JsInfo. That JsInfo points at DashboardPane.js and
 * names BDashboardJsBuild.TYPE, which ties the widget's script to the dashboard build.
 */
package com.tridium.dashboard.ux;

import javax.baja.bajaux.BIJavaScriptWidget;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BSingleton;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.js.JsInfo;

/**
 * JavaScript widget agent for dashboard:DashboardPane.
 */
@NiagaraType(
  agent = @AgentOn(
    types = { "dashboard:DashboardPane" }
  )
)
@NiagaraSingleton
public class BUxDashboardPane extends BSingleton implements BIJavaScriptWidget
{
  // Shared singleton; the class has only static fields, so every caller can use this one object.
  public static final BUxDashboardPane INSTANCE = new BUxDashboardPane();

  /**
   * Get the JS info for this widget.
   */
  @Override
  public JsInfo getJsInfo(Context cx) { return JS_INFO; }

  // Built once when the class loads and returned for every context; passing BDashboardJsBuild.TYPE
  // links the script to the build that lists dashboard.built.min.js.
  private static final JsInfo JS_INFO =
    JsInfo.make(
      BOrd.make("module://dashboard/rc/ux/DashboardPane.js"),
      BDashboardJsBuild.TYPE);

  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////
  
  @Override
  public Type getType() { return TYPE; }

  /**
   * @see #TYPE
   */
  public static final Type TYPE = Sys.loadType(BUxDashboardPane.class);
}
