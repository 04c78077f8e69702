/*
 * Links a singleton to the permissions grid editor script and, through @NiagaraType, registers it
 * as an agent on baja:Permissions for the compact form factor with offline use. It shares that
 * agent type with the permissions editor class, which declares the mini form factor instead.
 */
package com.tridium.webeditors.fe.baja;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BSingleton;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.BIFormFactorCompact;
import javax.baja.web.BIOffline;
import javax.baja.web.js.BIJavaScript;
import javax.baja.web.js.JsInfo;
import javax.baja.webeditors.ux.BWebEditorsJsBuild;

/**
 * The web JavaScript editor for {@link BPermissions}
 * in the form factor compact.
 */
@NiagaraType(
    agent = @AgentOn(types = "baja:Permissions")
)
@NiagaraSingleton
public class BPermissionsGridEditor
  extends BSingleton
  implements BIJavaScript, BIFormFactorCompact, BIOffline
{

  /**
   * Private, so INSTANCE stays the one shared object.
   */
  private BPermissionsGridEditor() {}
  public static final BPermissionsGridEditor INSTANCE = new BPermissionsGridEditor();

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BPermissionsGridEditor.class);

  /**
   * Ignores the context, so every request gets the same script info.
   */
  @Override
  public JsInfo getJsInfo(Context cx) { return jsInfo; }
  private static final JsInfo jsInfo =
    JsInfo.make(BOrd.make("module://webEditors/rc/fe/baja/PermissionsGridEditor.js"), 
    BWebEditorsJsBuild.TYPE);
}
