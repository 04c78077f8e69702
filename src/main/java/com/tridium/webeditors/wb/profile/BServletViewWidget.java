/*
 * Names ServletViewWidget.js as the JavaScript module for a shared servlet view widget, through a
 * fixed JsInfo from getJsInfo and a Type loaded for this class. BHtmlViewer extends it and
 * overrides both methods.
 */
package com.tridium.webeditors.wb.profile;

import javax.baja.naming.BOrd;
import javax.baja.sys.BSingleton;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.BIFormFactorMax;
import javax.baja.web.js.BIJavaScript;
import javax.baja.web.js.JsInfo;
import javax.baja.webeditors.ux.BWebEditorsJsBuild;

/**
 * Widget for servlet views; extended by {@link com.tridium.webeditors.wb.file.BHtmlViewer}.
 */
public class BServletViewWidget
  extends BSingleton
  implements BIJavaScript, BIFormFactorMax
{
  
  /**
   * Protected rather than private, so subclasses such as BHtmlViewer can call it while outside
   * code uses INSTANCE.
   */
  protected BServletViewWidget() {}

  public static final BServletViewWidget INSTANCE = new BServletViewWidget();

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BServletViewWidget.class);

  public JsInfo getJsInfo(Context cx)
  {
    return jsInfo;
  }

  private static final JsInfo jsInfo = JsInfo.make(
        BOrd.make("module://webEditors/rc/wb/profile/ServletViewWidget.js"), BWebEditorsJsBuild.TYPE);

}
