/*
 * Reports FacetsEditor.js as the web editor script for this type and carries the mini and compact
 * form-factor interfaces and BIOffline. getJsInfo ignores Context and returns one JsInfo built at
 * class load.
 */
package com.tridium.webeditors.fe.baja;

import javax.baja.naming.BOrd;
import javax.baja.sys.BSingleton;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.BIFormFactorCompact;
import javax.baja.web.BIFormFactorMini;
import javax.baja.web.BIOffline;
import javax.baja.web.js.BIJavaScript;
import javax.baja.web.js.JsInfo;
import javax.baja.webeditors.ux.BWebEditorsJsBuild;

/**
 * BFacetsEditor class
 */
public class BFacetsEditor
  extends BSingleton
  implements BIJavaScript, BIFormFactorMini, BIFormFactorCompact, BIOffline
{

  /**
   * Shared instance. Static fields initialize top to bottom, so it exists before TYPE and JS_INFO,
   * and the getters read those fields at call time.
   */
  public static final BFacetsEditor INSTANCE = new BFacetsEditor();

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BFacetsEditor.class);

  @Override
  public JsInfo getJsInfo(Context cx) { return JS_INFO; }
  private static final JsInfo JS_INFO = JsInfo.make(BOrd.make("module://webEditors/rc/fe/baja/FacetsEditor.js"), BWebEditorsJsBuild.TYPE);

}
