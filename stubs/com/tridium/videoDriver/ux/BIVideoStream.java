/* Stand-in for the video driver's web video stream agent: the script that plays a camera's stream in a browser. */
package com.tridium.videoDriver.ux;

import javax.baja.sys.BInterface;
import javax.baja.web.js.BIJavaScript;

public interface BIVideoStream
  extends BIJavaScript, BInterface
{
}
