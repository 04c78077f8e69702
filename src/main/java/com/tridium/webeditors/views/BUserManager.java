/*
 * Singleton view backed by the UserManager JavaScript module, carrying the max form factor marker
 * but not the offline one. getJsInfo returns one reference, built at class load, for every
 * context.
 */
package com.tridium.webeditors.views;

import javax.baja.naming.BOrd;
import javax.baja.sys.BSingleton;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.BIFormFactorMax;
import javax.baja.web.js.BIJavaScript;
import javax.baja.web.js.JsInfo;
import javax.baja.webeditors.ux.BWebEditorsJsBuild;

public class BUserManager
  extends BSingleton
  implements BIJavaScript, BIFormFactorMax
{
  public static final BUserManager INSTANCE = new BUserManager();

  @Override
  public Type getType()
  {
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BUserManager.class);


  @Override
  public JsInfo getJsInfo(Context cx)
  {
    return JS_INFO;
  }

  private static final JsInfo JS_INFO = JsInfo.make(BOrd.make("module://webEditors/rc/wb/UserManager.js"), BWebEditorsJsBuild.TYPE);
}
