package com.tridium.nss.ux;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BSingleton;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.BIFormFactorMax;
import javax.baja.web.js.BIJavaScript;
import javax.baja.web.js.JsInfo;

/**
 * BSecurityDashboardView class
 * 
 * Provides security dashboard views for stations and systems in the browser
 * 
 */
@NiagaraType (agent = @AgentOn (types = { "nss:SecurityService", "nss:IStationSecurityDashboard", "nss:ISystemSecurityDashboard" }))
public class BSecurityDashboardView extends BSingleton implements BIJavaScript, BIFormFactorMax
{
  ////////////////////////////////////////////////////////////////////////
  // BSecurityDashboardView Singleton
  ////////////////////////////////////////////////////////////////////////
  
  /**
   * Private constructor for singleton.
   */
  private BSecurityDashboardView() {}

  /**
   * Singleton instance.
   */
  public static final BSecurityDashboardView INSTANCE = new BSecurityDashboardView();
  
  ////////////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////////////
  
  @Override
  public Type getType() { return TYPE; }
  // INSTANCE is created before this field is assigned, so TYPE is null during its constructor; the
  // constructor is empty, so nothing reads TYPE then.
  public static final Type TYPE = Sys.loadType(BSecurityDashboardView.class);
  
  ////////////////////////////////////////////////////////////////////////
  // Javascript
  ////////////////////////////////////////////////////////////////////////  
  
  ///////////////////////////////////////////////////////////
  // Javascript Definition
  ///////////////////////////////////////////////////////////

  private static final JsInfo jsInfo = JsInfo.make(BOrd.make("module://nss/rc/fe/SecurityDashboard.js"),
      BNssJsBuild.TYPE);
  
  /**
   * Get the js info for this object.
   * @param cx context
   * @return the jsInfo object for this component view
   */
  public JsInfo getJsInfo(Context cx)
  {
    // Every context gets the same shared JsInfo, and cx is not read. It pairs SecurityDashboard.js
    // with BNssJsBuild.TYPE.
    return jsInfo;
  }
}
