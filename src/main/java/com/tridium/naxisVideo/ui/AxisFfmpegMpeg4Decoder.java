package com.tridium.naxisVideo.ui;

import com.tridium.naxisVideo.BAxisVideoCamera;
import com.tridium.videoDriver.videoStream.decoder.IVideoDecoder;

/**
 * The decoder of an Axis camera's RTSP stream through ffmpeg. It keeps the camera whose stream it
 * decodes.
 */
public class AxisFfmpegMpeg4Decoder
  implements IVideoDecoder
{
  public AxisFfmpegMpeg4Decoder(BAxisVideoCamera camera)
  {
    this.camera = camera;
  }

  private final BAxisVideoCamera camera;
}
