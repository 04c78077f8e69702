/*
 * Links a singleton to the permissions editor script and, through @NiagaraType, registers it as an
 * agent on baja:Permissions. It declares the mini form factor and offline use, while the grid
 * editor class covers the compact form factor for the same type.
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
import javax.baja.web.BIFormFactorMini;
import javax.baja.web.BIOffline;
import javax.baja.web.js.BIJavaScript;
import javax.baja.web.js.JsInfo;
import javax.baja.webeditors.ux.BWebEditorsJsBuild;

/**
 * The web JavaScript editor for {@link BPermissions}
 */
@NiagaraType(
    agent = @AgentOn(types = "baja:Permissions")
)
@NiagaraSingleton
public class BPermissionsEditor
  extends BSingleton
  implements BIJavaScript, BIFormFactorMini, BIOffline
{

  /**
   * Private, keeping INSTANCE the only object.
   */
  private BPermissionsEditor() {}
  public static final BPermissionsEditor INSTANCE = new BPermissionsEditor();

  @Override
  public Type getType() { return TYPE; }

  /**
   * Initialized after INSTANCE, which works because the empty constructor never reads TYPE.
   */
  public static final Type TYPE = Sys.loadType(BPermissionsEditor.class);

  @Override
  public JsInfo getJsInfo(Context cx) { return jsInfo; }
  private static final JsInfo jsInfo =
    JsInfo.make(BOrd.make("module://webEditors/rc/fe/baja/PermissionsEditor.js"), 
    BWebEditorsJsBuild.TYPE);
}
