/*
 * Declares the singleton JavaScript build for the naxisVideo module, naming its minified bundle
 * file and the video driver build it depends on, so script references tied to this type resolve to
 * that bundle.
 */
package com.tridium.naxisVideo.ux;

import com.tridium.videoDriver.ux.BVideoDriverJsBuild;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.js.BJsBuild;

@NiagaraSingleton
public class BNAxisVideoJsBuild extends BJsBuild
{
  public static final BNAxisVideoJsBuild INSTANCE = new BNAxisVideoJsBuild();

  ///////////////////////////////////////////////////////////////////////////
  // Type
  ///////////////////////////////////////////////////////////////////////////

  public Type getType()
  {
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BNAxisVideoJsBuild.class);


  ///////////////////////////////////////////////////////////////////////////
  // Singleton
  ///////////////////////////////////////////////////////////////////////////

  private BNAxisVideoJsBuild()
  {
    // The constructor is private, so INSTANCE is the only instance, and the build id, bundle ord
    // and one-entry dependency array are fixed here.
    super("naxisVideo", BOrd.make("module://naxisVideo/rc/naxisVideo.built.min.js"),
      new Type[] { BVideoDriverJsBuild.TYPE });
  }
}
