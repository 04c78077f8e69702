package com.tridium.webeditors.fe.baja;

import javax.baja.naming.BOrd;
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
 * The web JavaScript editor for passwords.
 */
public class BPasswordEditor
  extends BSingleton
  implements BIJavaScript, BIFormFactorMini, BIOffline
{

  /**
   * Public instance of {@link BPasswordEditor} 
   */
  public static final BPasswordEditor INSTANCE = new BPasswordEditor();

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Override
  public Type getType() { return TYPE; }
  
  /**
   * Type definition for {@link BPasswordEditor}.
   */
  public static final Type TYPE = Sys.loadType(BPasswordEditor.class);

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
    JsInfo.make(BOrd.make("module://webEditors/rc/fe/baja/PasswordEditor.js"), BWebEditorsJsBuild.TYPE);

}
