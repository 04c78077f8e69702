/*
 * Gives kitPx:SaveButton a browser-side bajaux widget through one stateless shared instance that
 * only points at the JavaScript module holding its behavior.
 */
package com.tridium.kitPx.ux;

import com.tridium.kitPx.fe.BKitPxJsBuild;

import javax.baja.bajaux.BIJavaScriptWidget;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BSingleton;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.js.JsInfo;

/**
 * Agent registration on kitPx:SaveButton lets agent lookups for that type return this widget.
 */
@NiagaraType(
  agent = @AgentOn(types = { "kitPx:SaveButton" })
)
@NiagaraSingleton
public class BUxSaveButton extends BSingleton implements BIJavaScriptWidget
{
  public static final BUxSaveButton INSTANCE = new BUxSaveButton();

  //region Type
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BUxSaveButton.class);
  //endregion Type

  //region JS Information
  public JsInfo getJsInfo(Context cx) { return JS_INFO; } 
  // Returned for every context; the build type ties the module to the kitPx JS bundle.
  private static final JsInfo JS_INFO = JsInfo.make(
    BOrd.make("module://kitPx/rc/ux/SaveButton.js"), 
    BKitPxJsBuild.TYPE
  );
  //endregion JS Information
}
