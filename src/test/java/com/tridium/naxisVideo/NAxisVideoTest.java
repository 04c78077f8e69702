/*
 * Checks two agents found on the Axis camera type: the video agent's choice of decoder, and where
 * the stream agent's script is packaged. The agent helper scans the camera's agent list for the
 * first type that fits the asked interface and returns an instance of it. read loads a data file's
 * local file as text.
 */
package com.tridium.naxisVideo;

import static org.junit.Assert.*;

import com.tridium.naxisVideo.ui.AxisFfmpegMpeg4Decoder;
import com.tridium.naxisVideo.ui.AxisVideoMjpegDecoder;
import com.tridium.naxisVideo.ux.BNAxisVideoJsBuild;
import com.tridium.videoDriver.BIVideoAgent;
import com.tridium.videoDriver.ux.BIVideoStream;
import com.tridium.videoDriver.ux.BVideoDriverJsBuild;

import java.nio.file.Files;

import javax.baja.agent.AgentList;
import javax.baja.file.BDataFile;
import javax.baja.registry.TypeInfo;
import javax.baja.sys.BObject;
import javax.baja.web.js.JsInfo;

import org.junit.Test;

public class NAxisVideoTest
{
  /** AX1: the camera's video agent picks ffmpeg for an RTSP stream of any codec, else MJPEG. */
  @Test public void ax1DecoderByStreamKind()
  {
    BIVideoAgent agent = (BIVideoAgent)agent(BIVideoAgent.class);
    BAxisVideoCamera cam = new BAxisVideoCamera();
    // With RTSP off the decoder is MJPEG; once RTSP is on, the loop expects ffmpeg for each of
    // mpeg4, h264 and hevc.
    assertTrue(agent.makeVideoDecoder(cam, null) instanceof AxisVideoMjpegDecoder);
    cam.setUseRtspStream(true);
    for (BHighCompressionCodec codec : new BHighCompressionCodec[] { BHighCompressionCodec.mpeg4, BHighCompressionCodec.h264, BHighCompressionCodec.hevc })
    {
      cam.setHighCompressionCodec(codec);
      assertTrue(codec.getTag(), agent.makeVideoDecoder(cam, null) instanceof AxisFfmpegMpeg4Decoder);
    }
  }

  /** AX2: the stream agent's script ships, and the build that carries it depends on the video driver's build. */
  @Test public void ax2StreamScriptInItsBuild() throws Exception
  {
    JsInfo js = ((BIVideoStream)agent(BIVideoStream.class)).getJsInfo(null);
    // The script ord resolves to a file that starts with an AMD define call.
    assertTrue(read(js.getJsOrd().get()).startsWith("define(["));
    assertSame(BNAxisVideoJsBuild.INSTANCE, js.getBuild());
    // The build's first file defines the module under the script's js id, so the script is bundled
    // into that build.
    assertTrue(read(js.getBuild().getFiles()[0].get()).contains("define('" + js.getJsId() + "', ["));
    assertArrayEquals(new Object[] { BVideoDriverJsBuild.TYPE }, js.getBuild().getDependencies());
  }

  private static Object agent(Class<?> cls)
  {
    AgentList agents = BAxisVideoCamera.TYPE.getAgents();
    // The first match in list order wins; with none, an AssertionError names the missing
    // interface.
    for (TypeInfo t : agents.list()) if (cls.isAssignableFrom(t.getType().getTypeClass())) return t.getInstance();
    throw new AssertionError("no " + cls.getSimpleName() + " on the camera");
  }

  private static String read(BObject file) throws Exception
  {
    return Files.readString(((BDataFile)file).getLocalFile().toPath());
  }
}
