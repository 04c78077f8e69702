/*
 * Supplies one shared roles editor object without state. getJsInfo always returns a JsInfo for
 * RolesEditor.js in the webEditors JS build, and getType returns the loaded Type. It implements
 * both the BIFormFactorMini and BIFormFactorCompact markers, plus BIOffline.
 */
package com.tridium.webeditors.wb.util;

import javax.baja.naming.BOrd;
import javax.baja.sys.BSingleton;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.BIFormFactorCompact;
import javax.baja.web.BIFormFactorMini;
import javax.baja.web.BIOffline;
import javax.baja.web.js.BIJavaScript;
import javax.baja.web.js.JsInfo;
import javax.baja.webeditors.ux.BWebEditorsJsBuild;

/**
 * Offline editor used by Roles.
 */
public class BRolesEditor
  extends BSingleton
  implements BIJavaScript, BIFormFactorMini, BIFormFactorCompact, BIOffline
{
  public static final BRolesEditor INSTANCE = new BRolesEditor();

  ////////////////////////////////////////////////////////////////
  // BObject overrides
  ////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BRolesEditor.class);

  public JsInfo getJsInfo(Context cx)
  {
    return JS_INFO;
  }

  /**
   * Built a single time at class initialization and shared by every call, whatever the context.
   */
  private static final JsInfo JS_INFO = JsInfo.make(
    BOrd.make("module://webEditors/rc/wb/util/RolesEditor.js"), BWebEditorsJsBuild.TYPE);

}
