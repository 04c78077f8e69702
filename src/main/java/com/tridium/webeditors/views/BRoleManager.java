/*
 * Singleton view backed by the RoleManager JavaScript module. Its type annotation registers it as
 * an agent on the role service and role manager types, gated by write permission. getJsInfo
 * returns one module reference, built at class load, for every context.
 */
package com.tridium.webeditors.views;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BSingleton;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.BIFormFactorMax;
import javax.baja.web.js.BIJavaScript;
import javax.baja.web.js.JsInfo;
import javax.baja.webeditors.ux.BWebEditorsJsBuild;

/**
 * Lists the two types this view attaches to as an agent, along with the W permission it requires.
 */
@NiagaraType(
  agent = @AgentOn(
    types   = { "baja:RoleService", "wbutil:RoleManager" },
    requiredPermissions = "W"
  )
)
@NiagaraSingleton
public class BRoleManager
  extends BSingleton
  implements BIJavaScript, BIFormFactorMax {

  public static final BRoleManager INSTANCE = new BRoleManager();

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

//region Type

  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BRoleManager.class);

//endregion Type

  @Override
  public JsInfo getJsInfo(Context cx)
  {
    return JS_INFO;
  }
  // Built once at class load and shared by every call, whatever the context.
  private static final JsInfo JS_INFO = JsInfo.make(BOrd.make("module://webEditors/rc/wb/RoleManager.js"), BWebEditorsJsBuild.TYPE);

}
