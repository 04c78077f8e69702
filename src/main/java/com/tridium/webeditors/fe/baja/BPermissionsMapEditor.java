/*
 * Links a singleton to the permissions map editor script and, through @NiagaraType, registers it
 * as an agent on baja:PermissionsMap, declaring the mini form factor and offline use.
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
 * The web JavaScript editor for {@link PermissionsMap}
 */
@NiagaraType(
  agent = @AgentOn(types = "baja:PermissionsMap")
)
@NiagaraSingleton
public class BPermissionsMapEditor
  extends BSingleton
  implements BIJavaScript, BIFormFactorMini, BIOffline
{

  /**
   * Private, so INSTANCE remains the only object of this class.
   */
  private BPermissionsMapEditor() {}

  public static final BPermissionsMapEditor INSTANCE = new BPermissionsMapEditor();

  @Override
  public Type getType() { return TYPE; }

  /**
   * Set after INSTANCE is built, which works because getType reads it only when called.
   */
  public static final Type TYPE = Sys.loadType(BPermissionsMapEditor.class);

  @Override
  public JsInfo getJsInfo(Context cx) { return jsInfo; }
  /**
   * Built once at class load.
   */
  private static final JsInfo jsInfo =
      JsInfo.make(BOrd.make("module://webEditors/rc/fe/baja/PermissionsMapEditor.js"), BWebEditorsJsBuild.TYPE);
}
