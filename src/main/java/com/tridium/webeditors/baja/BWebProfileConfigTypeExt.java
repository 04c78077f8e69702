/*
 * Gives web:WebProfileConfig values a browser-side script. The agent annotation binds this class
 * to that type, INSTANCE is the shared object, and getTypeExtJs returns a single JsInfo that
 * points at the WebProfileConfig script in the webEditors module.
 */
package com.tridium.webeditors.baja;

import javax.baja.bajascript.BBajaScriptTypeExt;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.BIOffline;
import javax.baja.web.js.JsInfo;
import javax.baja.webeditors.ux.BWebEditorsJsBuild;

/**
 * Type Ext for WebProfileConfigs.
 */
@NiagaraType(agent = @AgentOn(types = "web:WebProfileConfig"))
@NiagaraSingleton
public final class BWebProfileConfigTypeExt extends BBajaScriptTypeExt implements BIOffline
{
  public static final BWebProfileConfigTypeExt INSTANCE = new BWebProfileConfigTypeExt();
  
  @Override
  public Type getType()
  {
    return TYPE;
  }
  public static final Type TYPE = Sys.loadType(BWebProfileConfigTypeExt.class);
  
  /**
   * Private, so the only instance is INSTANCE. It is created during static initialization before
   * TYPE and jsInfo exist, and the constructor touches neither of them.
   */
  private BWebProfileConfigTypeExt() 
  {
    super();
  }
  
  /**
   * Ignores the context and returns the same JsInfo on every call.
   */
  @Override
  public JsInfo getTypeExtJs(Context cx)
  {
    return jsInfo;
  }
  
  private static final JsInfo jsInfo = JsInfo.make(BOrd.make("module://webEditors/rc/baja/WebProfileConfig.js"),
                                                   BWebEditorsJsBuild.TYPE);

}
