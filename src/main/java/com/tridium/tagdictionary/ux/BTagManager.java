/*
 * Offers a JavaScript tag manager view as an agent on baja:Component, limited by the annotation to
 * users with write permission. getJsInfo ignores the context and returns one static JsInfo that
 * names TagUxManager.js and declares the tag dictionary build as its dependency.
 */
package com.tridium.tagdictionary.ux;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BSingleton;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.BIFormFactorMax;
import javax.baja.web.js.BIJavaScript;
import javax.baja.web.js.JsInfo;

@NiagaraType( agent = @AgentOn(requiredPermissions = "W", types = "baja:Component") )
@NiagaraSingleton
public class BTagManager extends BSingleton implements BIJavaScript, BIFormFactorMax
{
  public JsInfo getJsInfo( Context cx )
  {
    return JS_INFO;
  }

  public Type getType()
  {
    return TYPE;
  }
  public static final Type TYPE = Sys.loadType( BTagManager.class );

  public static final BTagManager INSTANCE = new BTagManager();

  /**
   * The build is referenced here by its Type, while the RequireJS config links to it by its
   * BUILD_ID string.
   */
  private static final JsInfo JS_INFO = JsInfo.make( BOrd.make( "module://tagdictionary/rc/TagUxManager.js" ), BTagDictionaryJsBuild.TYPE );
}
