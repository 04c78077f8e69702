/*
 * Provides one stateless manager agent object. Through BIJavaScriptMgrAgent it reports, via
 * getJsInfo, a fixed JsInfo for mobileWebProfileConfigMgrAgent.js in the webEditors JS build, and
 * it also implements BIOffline. getType returns the Type loaded for this class.
 */
package com.tridium.webeditors.wb.util;

import javax.baja.naming.BOrd;
import javax.baja.sys.BSingleton;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.BIOffline;
import javax.baja.web.js.JsInfo;
import javax.baja.webeditors.mgr.BIJavaScriptMgrAgent;
import javax.baja.webeditors.ux.BWebEditorsJsBuild;

public class BMobileWebProfileConfigMgrAgent
  extends BSingleton
  implements BIJavaScriptMgrAgent, BIOffline
{

///////////////////////////////////////////////////////////////////////////
// Singleton
///////////////////////////////////////////////////////////////////////////

  public static final BMobileWebProfileConfigMgrAgent INSTANCE = new BMobileWebProfileConfigMgrAgent();

///////////////////////////////////////////////////////////////////////////
// Type
///////////////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  /**
   * Initialized after INSTANCE. getType reads the field at call time, so calls on INSTANCE still
   * see the loaded Type.
   */
  public static final Type TYPE = Sys.loadType(BMobileWebProfileConfigMgrAgent.class);

///////////////////////////////////////////////////////////////////////////
// Convenience
///////////////////////////////////////////////////////////////////////////

  public JsInfo getJsInfo(Context cx) { return JS_INFO; }

  /**
   * Built once at class initialization and returned for every context, including a null one, since
   * the argument is never read.
   */
  private static final JsInfo JS_INFO =
    JsInfo.make(BOrd.make("module://webEditors/rc/wb/util/mobileWebProfileConfigMgrAgent.js"), BWebEditorsJsBuild.TYPE);

}
