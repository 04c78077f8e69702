/*
 * Provides one shared text file editor object that holds no state. getJsInfo returns the same
 * JsInfo for TextFileEditor.js in the webEditors JS build whatever context it gets, and getType
 * returns the Type loaded for this class. It implements the BIFormFactorMax and BIOffline markers
 * alongside BIJavaScript.
 */
package com.tridium.webeditors.wb.file;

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
 * Offline editor used by text file views.
 */
public final class BTextFileEditor
  extends BSingleton
  implements BIJavaScript, BIFormFactorMax, BIOffline
{

///////////////////////////////////////////////////////////////////////////
// Singleton
///////////////////////////////////////////////////////////////////////////

  public static final BTextFileEditor INSTANCE = new BTextFileEditor();

///////////////////////////////////////////////////////////////////////////
// Type
///////////////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  /**
   * Assigned after INSTANCE during class initialization. getType reads this field when it is
   * called, not when INSTANCE is built, so it returns the loaded Type.
   */
  public static final Type TYPE = Sys.loadType(BTextFileEditor.class);

///////////////////////////////////////////////////////////////////////////
// Convenience
///////////////////////////////////////////////////////////////////////////

  public JsInfo getJsInfo(Context cx) { return JS_INFO; }
  
  /**
   * Built once when the class initializes and shared by every call.
   */
  private static final JsInfo JS_INFO = 
      JsInfo.make(BOrd.make("module://webEditors/rc/wb/file/TextFileEditor.js"), BWebEditorsJsBuild.TYPE);

}
