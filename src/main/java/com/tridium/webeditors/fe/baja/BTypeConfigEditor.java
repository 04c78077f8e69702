package com.tridium.webeditors.fe.baja;

import com.tridium.webeditors.views.BIPropertySheet;

import javax.baja.naming.BOrd;
import javax.baja.sys.BSingleton;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.BIFormFactorMax;
import javax.baja.web.BIOffline;
import javax.baja.web.js.BIJavaScript;
import javax.baja.web.js.JsInfo;
import javax.baja.webeditors.ux.BWebEditorsJsBuild;

/**
 * BTypeConfigEditor editor
 */
public class BTypeConfigEditor
  extends BSingleton
  implements BIJavaScript, BIFormFactorMax, BIOffline, BIPropertySheet
{

  /**
   * Public instance of {@link BTypeConfigEditor}.
   */
  public static final BTypeConfigEditor INSTANCE = new BTypeConfigEditor();

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Override
  public Type getType() { return TYPE; }
  
  /**
   * Type definition for {@link BTypeConfigEditor}.
   */
  public static final Type TYPE = Sys.loadType(BTypeConfigEditor.class);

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
    JsInfo.make(BOrd.make("module://webEditors/rc/fe/baja/TypeConfigEditor.js"), BWebEditorsJsBuild.TYPE);

}
