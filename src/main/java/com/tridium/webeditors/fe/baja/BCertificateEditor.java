/*
 * Supplies CertificateEditor.js as the web field editor script, and getJsInfo returns one JsInfo
 * fixed at class load. The class implements BIJavaScript and BIFormFactorMini but not BIOffline.
 */
package com.tridium.webeditors.fe.baja;

import javax.baja.naming.BOrd;
import javax.baja.sys.BSingleton;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.BIFormFactorMini;
import javax.baja.web.js.BIJavaScript;
import javax.baja.web.js.JsInfo;
import javax.baja.webeditors.ux.BWebEditorsJsBuild;

/**
 * BCertificateEditor is the JavaScript field editor for certificates.
 */
public final class BCertificateEditor
  extends BSingleton
  implements BIJavaScript, BIFormFactorMini
{
  /**
   * Private with an empty body, so INSTANCE is the only object, and the final modifier rules out
   * subclasses.
   */
  private BCertificateEditor() {}

  public static final BCertificateEditor INSTANCE = new BCertificateEditor();

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCertificateEditor.class);

  /**
   * The Context is ignored, so every caller receives this same JsInfo.
   */
  @Override
  public JsInfo getJsInfo(Context cx) { return jsInfo; }
  private static final JsInfo jsInfo = JsInfo.make(BOrd.make("module://webEditors/rc/fe/baja/CertificateEditor.js"), BWebEditorsJsBuild.TYPE);
}
