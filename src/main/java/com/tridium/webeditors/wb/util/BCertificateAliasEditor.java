/*
 * Gives the certificate alias editor one shared object. Its getJsInfo returns a fixed JsInfo for
 * CertificateAliasEditor.js in the webEditors JS build, and its getType returns this class's Type.
 * It implements BIFormFactorMini but not BIOffline.
 */
package com.tridium.webeditors.wb.util;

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
 * Editor used by Certificate. This class will handle the aliasing of
 * a certificate.
 */
public class BCertificateAliasEditor
  extends BSingleton
  implements BIJavaScript, BIFormFactorMini
{
  public static final BCertificateAliasEditor INSTANCE = new BCertificateAliasEditor();

  ////////////////////////////////////////////////////////////////
  // BObject overrides
  ////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCertificateAliasEditor.class);

  public JsInfo getJsInfo(Context cx)
  {
    return JS_INFO;
  }

  /**
   * Initialized once, so the same JsInfo goes to every caller regardless of context.
   */
  private static final JsInfo JS_INFO = JsInfo.make(
    BOrd.make("module://webEditors/rc/wb/util/CertificateAliasEditor.js"), BWebEditorsJsBuild.TYPE);

}
