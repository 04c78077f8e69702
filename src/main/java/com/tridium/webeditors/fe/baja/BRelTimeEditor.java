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
 * The web JavaScript editor for relative times.
 */
public class BRelTimeEditor
  extends BSingleton
  implements BIJavaScript, BIFormFactorMini, BIOffline
{

  /**
   * Public instance of {@link BRelTimeEditor} 
   */
  public static final BRelTimeEditor INSTANCE = new BRelTimeEditor();

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Override
  public Type getType() { return TYPE; }
  
  /**
   * Type definition for {@link BRelTimeEditor}.
   */
  public static final Type TYPE = Sys.loadType(BRelTimeEditor.class);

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
    JsInfo.make(BOrd.make("module://webEditors/rc/fe/baja/RelTimeEditor.js"), BWebEditorsJsBuild.TYPE);

}
