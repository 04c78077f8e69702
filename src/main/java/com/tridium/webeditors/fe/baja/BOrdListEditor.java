/*
 * Links a singleton type to the ord list editor script, declaring mini and compact form factors
 * and offline use through its interfaces.
 */
package com.tridium.webeditors.fe.baja;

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
 * The web JavaScript editor for ord lists.
 */
public final class BOrdListEditor
  extends BSingleton
  implements BIJavaScript, BIFormFactorMini, BIFormFactorCompact, BIOffline
{
  /**
   * Private so INSTANCE remains the only object of this class.
   */
  private BOrdListEditor() {}
  public static final BOrdListEditor INSTANCE = new BOrdListEditor();

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOrdListEditor.class);

  @Override
  public JsInfo getJsInfo(Context cx) { return jsInfo; }

  /**
   * Made once when the class loads; getJsInfo ignores its context and returns this same object.
   */
  private static final JsInfo jsInfo =
      JsInfo.make(BOrd.make("module://webEditors/rc/fe/baja/OrdListEditor.js"), BWebEditorsJsBuild.TYPE);
}
