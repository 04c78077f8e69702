/* Stand-in for the Axis driver's high compression codec of a camera's RTSP stream; the ordinals are ffmpeg's codec ids. */
package com.tridium.naxisVideo;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BHighCompressionCodec
  extends BFrozenEnum
{
  public static final int MPEG4 = 12;
  public static final int H264 = 27;
  public static final int HEVC = 173;

  public static final BHighCompressionCodec mpeg4 = new BHighCompressionCodec(MPEG4);
  public static final BHighCompressionCodec h264 = new BHighCompressionCodec(H264);
  public static final BHighCompressionCodec hevc = new BHighCompressionCodec(HEVC);

  private BHighCompressionCodec(int ordinal) { super(ordinal); }

  public static final BHighCompressionCodec DEFAULT = h264;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHighCompressionCodec.class);
}
