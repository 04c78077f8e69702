/*
 * Gives kitPx:RefreshButton a browser-side bajaux widget through one stateless shared instance
 * that only names the JavaScript module doing the work.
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
 * The agent binding lets agent lookups for kitPx:RefreshButton return this widget.
 */
@NiagaraType(
  agent = @AgentOn(types = { "kitPx:RefreshButton" })
)
@NiagaraSingleton
public class BUxRefreshButton extends BSingleton implements BIJavaScriptWidget
{
  public static final BUxRefreshButton INSTANCE = new BUxRefreshButton();

  //region Type
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BUxRefreshButton.class);
  //endregion Type

  //region JS Information
  public JsInfo getJsInfo(Context cx) { return JS_INFO; } 
  // Built once and returned whatever the context; the second argument is the kitPx JS build whose
  // bundle carries the module.
  private static final JsInfo JS_INFO = JsInfo.make(
    BOrd.make("module://kitPx/rc/ux/RefreshButton.js"), 
    BKitPxJsBuild.TYPE
  );
  //endregion JS Information
}
