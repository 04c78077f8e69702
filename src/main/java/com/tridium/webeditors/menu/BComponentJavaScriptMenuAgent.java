/*
 * Singleton JavaScript menu agent whose behaviour lives entirely in the componentMenuAgent module.
 * getJsInfo ignores its context and returns one shared descriptor.
 */
package com.tridium.webeditors.menu;

import javax.baja.naming.BOrd;
import javax.baja.sys.BSingleton;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.BIOffline;
import javax.baja.web.js.JsInfo;
import javax.baja.webeditors.menu.BIJavaScriptMenuAgent;
import javax.baja.webeditors.ux.BWebEditorsJsBuild;

public class BComponentJavaScriptMenuAgent
 extends BSingleton
 implements BIJavaScriptMenuAgent, BIOffline
{

  @Override
  public Type getType() { return TYPE; }

  @Override
  public JsInfo getJsInfo(Context cx) { return JS_INFO; }

  public static final BComponentJavaScriptMenuAgent INSTANCE = new BComponentJavaScriptMenuAgent();  
  public static final Type TYPE = Sys.loadType(BComponentJavaScriptMenuAgent.class);

  /**
   * Created once at class load, so every context gets the same ord and build type.
   */
  private static final JsInfo JS_INFO = 
      JsInfo.make(
          BOrd.make("module://webEditors/rc/wb/menu/componentMenuAgent.js"),
          BWebEditorsJsBuild.TYPE);

}
