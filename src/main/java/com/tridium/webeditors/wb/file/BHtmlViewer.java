/*
 * Specializes the servlet view widget so that it loads HtmlViewerWidget.js instead of its parent's
 * module, with its own INSTANCE and TYPE.
 */
package com.tridium.webeditors.wb.file;

import com.tridium.webeditors.wb.profile.BServletViewWidget;

import javax.baja.naming.BOrd;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.js.JsInfo;
import javax.baja.webeditors.ux.BWebEditorsJsBuild;

public final class BHtmlViewer
  extends BServletViewWidget
{
 private BHtmlViewer()
  {
  }

  public static final BHtmlViewer INSTANCE = new BHtmlViewer();

  /**
   * This override is needed, because the inherited getType would report BServletViewWidget.TYPE
   * instead of this subclass's Type.
   */
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHtmlViewer.class);

  /**
   * Overridden so this subclass names its own module; the context is ignored.
   */
  @Override
  public JsInfo getJsInfo(Context cx)
  {
    return jsInfo;
  }
  private static final JsInfo jsInfo = JsInfo.make(
    BOrd.make("module://webEditors/rc/wb/profile/HtmlViewerWidget.js"), BWebEditorsJsBuild.TYPE);
}
