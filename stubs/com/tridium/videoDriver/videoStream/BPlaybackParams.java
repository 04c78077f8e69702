/* Stand-in for the video driver's playback parameters of a stream; nothing here reads them. */
package com.tridium.videoDriver.videoStream;

import javax.baja.sys.BStruct;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BPlaybackParams
  extends BStruct
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPlaybackParams.class);
}
