package com.tridium.naxisVideo.ui;

import com.tridium.naxisVideo.BAxisVideoCamera;
import com.tridium.naxisVideo.BHighCompressionCodec;
import com.tridium.videoDriver.BIVideoAgent;
import com.tridium.videoDriver.videoStream.BIVideoSource;
import com.tridium.videoDriver.videoStream.BPlaybackParams;
import com.tridium.videoDriver.videoStream.decoder.IVideoDecoder;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraSlots;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * I am the agent for Axis Video Cameras.
 * <p>
 * I will create the appropriate decoders needed to display
 * video for the given camera.
 *
 */
@NiagaraType
(
  agent = @AgentOn
  (
    types = { "naxisVideo:AxisVideoCamera" }
  )
)
@NiagaraSlots
public class BAxisVideoAgent
  extends BComponent
  implements BIVideoAgent
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

public Type getType() { return TYPE; }
/** Instance of the BAxisVideoAgent Type. */
public static final Type TYPE = Sys.loadType(BAxisVideoAgent.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  /** {@inheritDoc} */
  public IVideoDecoder makeVideoDecoder(BIVideoSource videoSource, BPlaybackParams playbackParams)
  {
    // The agent is registered only on Axis camera types, so the cast assumes one; any other source
    // throws ClassCastException here, and a null source fails on the next call.
    BAxisVideoCamera axCam = (BAxisVideoCamera) videoSource;
    // use the ffmpeg decoder for the RTSP stream if configured
    if (axCam.getUseRtspStream())
    {
      // TODO: test other codecs
      switch (axCam.getHighCompressionCodec().getOrdinal())
      {
        case BHighCompressionCodec.MPEG4:
        case BHighCompressionCodec.H264:
          return new AxisFfmpegMpeg4Decoder(axCam);

        // Every codec ordinal, listed or not, gets the same ffmpeg decoder, so the RTSP path never
        // falls through to MJPEG.
        default: return new AxisFfmpegMpeg4Decoder(axCam);
      }
    }
    // otherwise assume MJPEG
    else
    {
      // Unlike the RTSP decoder, this one is built without the camera.
      return new AxisVideoMjpegDecoder();
    }
  }
}
