/*
 * Registers a singleton export destination whose behaviour in the browser lives in a JavaScript
 * module. getJsInfo ties that module path to the web editors JS build type and returns one
 * prebuilt reference for every context.
 */
package com.tridium.webeditors.transform;

import javax.baja.export.ux.BIJavaScriptExportDestination;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BSingleton;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.js.JsInfo;
import javax.baja.webeditors.ux.BWebEditorsJsBuild;

@NiagaraType
@NiagaraSingleton
public class BFileDownloadDestination
  extends BSingleton
  implements BIJavaScriptExportDestination
{

  /**
   * Single shared instance; the private constructor keeps other code from creating more.
   */
  public static final BFileDownloadDestination INSTANCE = new BFileDownloadDestination();

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

//region Type

  public Type getType() { return TYPE; }
  
  public static final Type TYPE = Sys.loadType(BFileDownloadDestination.class);

//endregion Type
////////////////////////////////////////////////////////////////
// Constructor
////////////////////////////////////////////////////////////////
  private BFileDownloadDestination()
  {
  }
  @Override
  public JsInfo getJsInfo(final Context cx)
  {
    return JS_INFO;
  }

  /**
   * Built once at class load, so getJsInfo ignores the context it is given and never rebuilds the
   * reference.
   */
  private static final JsInfo JS_INFO = JsInfo.make(BOrd.make("module://webEditors/rc/transform/destination/FileDownloadDestinationType.js"), BWebEditorsJsBuild.TYPE);
}
