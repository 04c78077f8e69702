/*
 * Provides one stateless manager agent object. As a BIJavaScriptMgrAgent it returns, from
 * getJsInfo, a fixed JsInfo for webProfileConfigMgrAgent.js in the webEditors JS build, and it
 * also implements BIOffline. getType returns the Type loaded for the class.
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

public class BWebProfileConfigMgrAgent
  extends BSingleton
  implements BIJavaScriptMgrAgent, BIOffline
{

///////////////////////////////////////////////////////////////////////////
// Singleton
///////////////////////////////////////////////////////////////////////////

  public static final BWebProfileConfigMgrAgent INSTANCE = new BWebProfileConfigMgrAgent();

///////////////////////////////////////////////////////////////////////////
// Type
///////////////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  /**
   * Assigned after INSTANCE in class initialization. getType reads it only when called, so
   * INSTANCE reports the loaded Type.
   */
  public static final Type TYPE = Sys.loadType(BWebProfileConfigMgrAgent.class);

///////////////////////////////////////////////////////////////////////////
// Convenience
///////////////////////////////////////////////////////////////////////////

  public JsInfo getJsInfo(Context cx) { return JS_INFO; }

  /**
   * Built once at class initialization and returned for every context, since getJsInfo never reads
   * its argument.
   */
  private static final JsInfo JS_INFO =
    JsInfo.make(BOrd.make("module://webEditors/rc/wb/util/webProfileConfigMgrAgent.js"), BWebEditorsJsBuild.TYPE);

}
