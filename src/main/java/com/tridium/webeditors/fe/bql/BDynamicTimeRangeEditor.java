/*
 * Registers a singleton type whose only behaviour is to point the web editor framework at a
 * JavaScript editor module, built from the webEditors JS build. The marker interfaces it
 * implements declare support for the mini form factor and for offline use.
 */
package com.tridium.webeditors.fe.bql;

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

public class BDynamicTimeRangeEditor
  extends BSingleton
  implements BIJavaScript, BIFormFactorMini, BIOffline
{

////////////////////////////////////////////////////////////////
// BObject
////////////////////////////////////////////////////////////////

  @Override
  public Type getType() { return TYPE; }
  
  /////////////////////////////////////////////////////////////////////////
// BIJavaScript
/////////////////////////////////////////////////////////////////////////

  @Override
  public JsInfo getJsInfo(Context cx) { return JS_INFO; }

////////////////////////////////////////////////////////////////
// static
////////////////////////////////////////////////////////////////

  public static final BDynamicTimeRangeEditor INSTANCE = new BDynamicTimeRangeEditor();

  public static final Type TYPE = Sys.loadType(BDynamicTimeRangeEditor.class);

  /**
   * Built once and returned by every call to getJsInfo, whatever context is passed. The build type
   * ties the module ord to the bundled webEditors JavaScript.
   */
  private static final JsInfo JS_INFO = 
      JsInfo.make(
          BOrd.make("module://webEditors/rc/fe/bql/DynamicTimeRangeEditor.js"),
          BWebEditorsJsBuild.TYPE);
  
}
