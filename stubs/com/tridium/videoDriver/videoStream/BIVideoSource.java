/* Stand-in for the video driver's video source: a camera whose stream can be played. */
package com.tridium.videoDriver.videoStream;

import javax.baja.sys.BInterface;

public interface BIVideoSource
  extends BInterface
{
}
