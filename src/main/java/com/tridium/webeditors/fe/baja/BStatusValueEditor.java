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
 * BStatusValueEditor
 */
public class BStatusValueEditor
  extends BSingleton
  implements BIJavaScript, BIFormFactorMini, BIOffline
{

  /**
   * Public instance of {@link BStatusValueEditor}
   */
  public static final BStatusValueEditor INSTANCE = new BStatusValueEditor();

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Override
  public Type getType() { return TYPE; }
  
  /**
   * Type definition for {@link BStatusValueEditor}.
   */
  public static final Type TYPE = Sys.loadType(BStatusValueEditor.class);

////////////////////////////////////////////////////////////////
// BIJavaScript
////////////////////////////////////////////////////////////////
    
  /**
   * Get JavaScript information for request.
   */
  public JsInfo getJsInfo(Context cx) { return JS_INFO; }
  
  /**
   * Instance of JavaScript information
   */
  private static final JsInfo JS_INFO =
    JsInfo.make(BOrd.make("module://webEditors/rc/fe/baja/StatusValueEditor.js"), BWebEditorsJsBuild.TYPE);

}
