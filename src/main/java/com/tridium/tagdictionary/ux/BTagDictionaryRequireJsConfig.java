/*
 * Supplies, as a singleton, the RequireJS configuration script for the tag dictionary module and
 * ties it to the tag dictionary JavaScript build. getJsInfo ignores the context and always returns
 * the same static JsInfo.
 */
package com.tridium.tagdictionary.ux;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BSingleton;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.js.BIRequireJsConfig;
import javax.baja.web.js.JsInfo;

@NiagaraType
@NiagaraSingleton
public class BTagDictionaryRequireJsConfig
  extends BSingleton
  implements BIRequireJsConfig
{
  private BTagDictionaryRequireJsConfig()
  {
  }

  public JsInfo getJsInfo( Context cx )
  {
    return JS_INFO;
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTagDictionaryRequireJsConfig.class);

  public static final BTagDictionaryRequireJsConfig INSTANCE = new BTagDictionaryRequireJsConfig();

  /**
   * The build is named by its BUILD_ID string, so this id has to match the id the build is
   * constructed with.
   */
  private static final JsInfo JS_INFO = JsInfo.make( BOrd.make( "module://tagdictionary/rc/tagdictionaryRequireJsConfig.js" ), BTagDictionaryJsBuild.BUILD_ID );

}
