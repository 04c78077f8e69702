/*
 * Defines a singleton Niagara type that is offered as an agent on cloudBackup:CloudBackupService
 * and supplies the browser-side JavaScript for it. getJsInfo hands back one shared JsInfo naming
 * the BackupManager.js module together with the BCloudBackupJsBuild type.
 */
package com.tridium.cloud.client.backup.ux;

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

/**
 * The agent is listed only for that service type and only where the user holds the "W" permission.
 */
@NiagaraType(
  agent = @AgentOn(
    types = {"cloudBackup:CloudBackupService"},
    requiredPermissions = "W"
  )
)
@NiagaraSingleton
public final class BCloudBackupManager
  extends BSingleton 
  implements BIJavaScript, BIFormFactorMax
{  
  // Private, so INSTANCE is the only object of this type.
  private BCloudBackupManager()
  {
  }

  public JsInfo getJsInfo(Context cx)
  {
    return JS_INFO;
  }
  
  // Built once during class initialization and returned unchanged on every getJsInfo call,
  // whatever the context.
  private static final JsInfo JS_INFO = JsInfo.make(BOrd.make("module://cloudBackup/rc/BackupManager.js"), BCloudBackupJsBuild.TYPE);

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////   
    
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCloudBackupManager.class);

////////////////////////////////////////////////////////////////
// Attributes
////////////////////////////////////////////////////////////////
    
  public static final BCloudBackupManager INSTANCE = new BCloudBackupManager();

  
}
