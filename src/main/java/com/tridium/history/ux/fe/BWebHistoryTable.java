/*
 * Supplies the browser view for history objects, history extensions and history tables to users
 * with read permission, as one shared instance. The view is not built in Java. getJsInfo hands
 * back a fixed JsInfo that names a JavaScript module in the history resources and ties it to the
 * history JS build type.
 */
package com.tridium.history.ux.fe;

import com.tridium.history.ux.BHistoryJsBuild;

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
 * BWebHistoryTable provides the browser user interface for
 * a history table.
 *
 */
@NiagaraType(
    agent = @AgentOn(
        types = { "history:IHistory", "history:HistoryExt", "history:HistoryTable" },
        requiredPermissions = "r"
    )
)
@NiagaraSingleton

public class BWebHistoryTable
  extends BSingleton
  implements BIJavaScript, BIFormFactorMax
{

////////////////////////////////////////////////////////////////
// BJavaScript Support
////////////////////////////////////////////////////////////////

  /**
   * The singleton instance.
   */
  public final static BWebHistoryTable INSTANCE = new BWebHistoryTable();  

  public Type getType() { return TYPE; }
  public final static Type TYPE = Sys.loadType(BWebHistoryTable.class);

  /**
   * Get the JavaScript info.
   */
  public JsInfo getJsInfo(Context cx) { return jsInfo; }
  // Built once when the class loads and shared by every call, so the Context passed to getJsInfo
  // never changes the result.
  private final static JsInfo jsInfo = 
  	JsInfo.make(BOrd.make("module://history/rc/fe/WebHistoryTable.js"), BHistoryJsBuild.TYPE);
}
