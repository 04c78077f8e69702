/*
 * Declares a stateless manager agent whose script is roleHierarchiesMgrAgent.js under the role
 * folder of the webEditors JS build. getJsInfo returns that fixed JsInfo for any context, and the
 * annotations tie the agent to the type it is offered on.
 */
package com.tridium.webeditors.wb.util;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BSingleton;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.BIOffline;
import javax.baja.web.js.JsInfo;
import javax.baja.webeditors.mgr.BIJavaScriptMgrAgent;
import javax.baja.webeditors.ux.BWebEditorsJsBuild;

/**
 * The annotation names hierarchy:RoleHierarchies as the type this agent is on and "W" as the
 * permission it requires. NiagaraSingleton marks the class as a singleton, which matches INSTANCE.
 */
@NiagaraType(
  agent = @AgentOn(
    types = { "hierarchy:RoleHierarchies" },
    requiredPermissions = { "W" }
  )
)
@NiagaraSingleton
public class BRoleHierarchiesMgrAgent
  extends BSingleton
  implements BIJavaScriptMgrAgent, BIOffline
{

  public static final BRoleHierarchiesMgrAgent INSTANCE = new BRoleHierarchiesMgrAgent();

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BRoleHierarchiesMgrAgent.class);

  public JsInfo getJsInfo(Context cx)
  {
    return JS_INFO;
  }

  private static final JsInfo JS_INFO = JsInfo.make(
    BOrd.make("module://webEditors/rc/wb/util/role/roleHierarchiesMgrAgent.js"), BWebEditorsJsBuild.TYPE
  );

}
