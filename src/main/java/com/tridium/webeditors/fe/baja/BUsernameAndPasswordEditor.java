/*
 * Links a singleton to the username and password editor script and, through @NiagaraType,
 * registers it as an agent on baja:UsernameAndPassword, declaring the mini form factor and offline
 * use.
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
 * The web editor for {@link UsernameAndPassword}.
 */
@NiagaraType(
  agent = @AgentOn(types = "baja:UsernameAndPassword")
)
@NiagaraSingleton
public class BUsernameAndPasswordEditor
  extends BSingleton
  implements BIJavaScript, BIFormFactorMini, BIOffline
{

  /**
   * Private so INSTANCE is the only object of this class.
   */
  private BUsernameAndPasswordEditor() {}

  public static final BUsernameAndPasswordEditor INSTANCE = new BUsernameAndPasswordEditor();

  @Override
  public Type getType() { return TYPE; }

  /**
   * Initialized after INSTANCE, which works because getType reads it only when called.
   */
  public static final Type TYPE = Sys.loadType(BUsernameAndPasswordEditor.class);

  @Override
  public JsInfo getJsInfo(Context cx) { return jsInfo; }
  /**
   * Created once at class load and shared by all requests.
   */
  private static final JsInfo jsInfo =
    JsInfo.make(BOrd.make("module://webEditors/rc/fe/baja/UsernameAndPasswordEditor.js"), 
    BWebEditorsJsBuild.TYPE);
}
