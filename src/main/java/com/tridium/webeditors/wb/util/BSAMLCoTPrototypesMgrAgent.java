/*
 * Supplies one stateless manager agent whose getJsInfo returns a fixed JsInfo for
 * samlCoTPrototypesMgrAgent.js in the webEditors JS build. It implements BIJavaScriptMgrAgent
 * only, with no BIOffline marker.
 */
package com.tridium.webeditors.wb.util;

import javax.baja.naming.BOrd;
import javax.baja.sys.BSingleton;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.js.JsInfo;
import javax.baja.webeditors.mgr.BIJavaScriptMgrAgent;
import javax.baja.webeditors.ux.BWebEditorsJsBuild;

/**
 * This class is responsible for the SAML CoT prototypes manager.
 */
public class BSAMLCoTPrototypesMgrAgent
  extends BSingleton
  implements BIJavaScriptMgrAgent
{

  public static final BSAMLCoTPrototypesMgrAgent INSTANCE = new BSAMLCoTPrototypesMgrAgent();

  public Type getType()
  {
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BSAMLCoTPrototypesMgrAgent.class);

  /**
   * The context parameter is ignored, and the shared JS_INFO built at class initialization is
   * returned.
   */
  @Override
  public JsInfo getJsInfo(Context context)
  {
    return JS_INFO;
  }

  private static final JsInfo JS_INFO = JsInfo.make(
    BOrd.make("module://webEditors/rc/wb/util/samlCoTPrototypesMgrAgent.js"), BWebEditorsJsBuild.TYPE);

}
