package com.tridium.naxisVideo.ui;

import com.tridium.naxisVideo.BAxisVideoCamera;
import com.tridium.videoDriver.videoStream.decoder.IVideoDecoder;

/**
 * The decoder of an Axis camera's RTSP stream through ffmpeg.
 */
public class AxisFfmpegMpeg4Decoder
  implements IVideoDecoder
{
  public AxisFfmpegMpeg4Decoder(BAxisVideoCamera camera)
  {
  }
}
