/* Stand-in for the Axis driver's camera: whether it streams over RTSP, and the codec of that stream. */
package com.tridium.naxisVideo;

import com.tridium.videoDriver.videoStream.BIVideoSource;

import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BAxisVideoCamera
  extends BComponent
  implements BIVideoSource
{
  public static final Property useRtspStream = newProperty(0, false, null);
  public boolean getUseRtspStream() { return getBoolean(useRtspStream); }
  public void setUseRtspStream(boolean v) { setBoolean(useRtspStream, v, null); }

  public static final Property highCompressionCodec = newProperty(0, BHighCompressionCodec.DEFAULT, null);
  public BHighCompressionCodec getHighCompressionCodec() { return (BHighCompressionCodec)get(highCompressionCodec); }
  public void setHighCompressionCodec(BHighCompressionCodec v) { set(highCompressionCodec, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAxisVideoCamera.class);
}
