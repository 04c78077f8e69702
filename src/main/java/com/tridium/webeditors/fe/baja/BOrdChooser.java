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
 * The web JavaScript ord chooser.
 */
public class BOrdChooser
  extends BSingleton
  implements BIJavaScript, BIFormFactorMini, BIFormFactorCompact, BIOffline
{

  /**
   * Public instance of {@link BOrdChooser}.
   */
  public static final BOrdChooser INSTANCE = new BOrdChooser();

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Override
  public Type getType() { return TYPE; }
  
  /**
   * Type definition for {@link BOrdChooser}.
   */
  public static final Type TYPE = Sys.loadType(BOrdChooser.class);

////////////////////////////////////////////////////////////////
// BIJavaScript
////////////////////////////////////////////////////////////////
    
  /**
   * Get JavaScript information for request.
   */
  public JsInfo getJsInfo(Context cx) { return JS_INFO; }
  
  /**
   * Instance of javascript information
   */
  private static final JsInfo JS_INFO =
    JsInfo.make(BOrd.make("module://webEditors/rc/wb/links/OrdChooser.js"), BWebEditorsJsBuild.TYPE);

}
