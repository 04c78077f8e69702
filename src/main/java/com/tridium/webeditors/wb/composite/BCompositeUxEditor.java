/*
 * Declares one shared editor object for the web UI. getJsInfo returns a fixed JsInfo that names
 * CompositeEditor.js in the webEditors JS build, and getType returns the Type loaded for this
 * class.
 */
package com.tridium.webeditors.wb.composite;

import javax.baja.naming.BOrd;
import javax.baja.sys.BSingleton;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.BIFormFactorMax;
import javax.baja.web.js.BIJavaScript;
import javax.baja.web.js.JsInfo;
import javax.baja.webeditors.ux.BWebEditorsJsBuild;

/**
 * Composite UX editor used by CompositeEditor.
 */
public final class BCompositeUxEditor
  extends BSingleton
  implements BIJavaScript, BIFormFactorMax
{

  /**
   * Private, so INSTANCE is the only object of this class that outside code can reach.
   */
  private BCompositeUxEditor()
  {
  }

  public static final BCompositeUxEditor INSTANCE = new BCompositeUxEditor();

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCompositeUxEditor.class);

  @Override
  public JsInfo getJsInfo(Context cx)
  {
    return jsInfo;
  }
  private static final JsInfo jsInfo = JsInfo.make(
    BOrd.make("module://webEditors/rc/wb/composite/CompositeEditor.js"), BWebEditorsJsBuild.TYPE);
}
