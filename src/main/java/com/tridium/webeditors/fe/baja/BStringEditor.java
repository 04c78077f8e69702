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
 * The web JavaScript editor for strings.
 */
public class BStringEditor
  extends BSingleton
  implements BIJavaScript, BIFormFactorMini, BIOffline
{

  /**
   * Public instance of {@link BStringEditor}
   */
  public static final BStringEditor INSTANCE = new BStringEditor();

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Override
  public Type getType() { return TYPE; }
  
  /**
   * Type definition for {@link BStringEditor}.
   */
  public static final Type TYPE = Sys.loadType(BStringEditor.class);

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
    JsInfo.make(BOrd.make("module://webEditors/rc/fe/baja/compat/RelevantStringEditor.js"), 
    BWebEditorsJsBuild.TYPE);

}
