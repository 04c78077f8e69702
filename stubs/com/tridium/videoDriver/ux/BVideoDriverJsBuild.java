/* Stand-in for the video driver's JS build, which the camera drivers' builds depend on. */
package com.tridium.videoDriver.ux;

import javax.baja.naming.BOrd;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.js.BJsBuild;

public class BVideoDriverJsBuild
  extends BJsBuild
{
  public static final BVideoDriverJsBuild INSTANCE = new BVideoDriverJsBuild();

  private BVideoDriverJsBuild() { super("videoDriver", BOrd.make("module://videoDriver/rc/videoDriver.built.min.js"), new Type[0]); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BVideoDriverJsBuild.class);
}
