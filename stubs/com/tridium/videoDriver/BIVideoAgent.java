/* Stand-in for the video driver's video agent: registered on a camera type, it makes the decoder for a camera's stream. */
package com.tridium.videoDriver;

import com.tridium.videoDriver.videoStream.BIVideoSource;
import com.tridium.videoDriver.videoStream.BPlaybackParams;
import com.tridium.videoDriver.videoStream.decoder.IVideoDecoder;

import javax.baja.agent.BIAgent;
import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BIVideoAgent
  extends BIAgent, BInterface
{
  IVideoDecoder makeVideoDecoder(BIVideoSource videoSource, BPlaybackParams playbackParams);

  Type TYPE = Sys.loadType(BIVideoAgent.class);
}
