package com.tridium.naxisVideo.ui;

import com.tridium.videoDriver.videoStream.decoder.IVideoDecoder;

/**
 * The decoder of an Axis camera's MJPEG stream. It needs nothing of the camera.
 */
public class AxisVideoMjpegDecoder
  implements IVideoDecoder
{
  public AxisVideoMjpegDecoder()
  {
  }
}
