/*
 * Supplies the browser-side script for baja:PasswordStrength values. The agent annotation attaches
 * this class to that type, and getTypeExtJs hands back one fixed JsInfo naming the
 * PasswordStrength script module.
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

@NiagaraType(agent = @AgentOn(types = "baja:PasswordStrength"))
@NiagaraSingleton
public final class BPasswordStrengthTypeExt extends BBajaScriptTypeExt implements BIOffline
{
  public static final BPasswordStrengthTypeExt INSTANCE = new BPasswordStrengthTypeExt();
  @Override
  public Type getType()
  {
    return TYPE;
  }
  public static final Type TYPE = Sys.loadType(BPasswordStrengthTypeExt.class);


  /**
   * Private, so INSTANCE is the only object built from this class. It runs before TYPE and jsInfo
   * are assigned, because static fields initialize in textual order, and it reads neither of them.
   */
  private BPasswordStrengthTypeExt()
  {
    super();
  }

  /**
   * The Context argument is never consulted, so every caller gets the same JsInfo object.
   */
  @Override
  public JsInfo getTypeExtJs(Context cx) { return jsInfo; }

  private static final JsInfo jsInfo = JsInfo.make(BOrd.make("module://webEditors/rc/baja/PasswordStrength.js"), BWebEditorsJsBuild.TYPE);
}
