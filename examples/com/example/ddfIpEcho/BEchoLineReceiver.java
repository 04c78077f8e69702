package com.example.ddfIpEcho;

import com.tridium.ddf.comm.IDdfDataFrame;
import com.tridium.ddfIp.tcp.comm.BDdfTcpReceiver;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Frames the bytes of a TCP echo device by lines: a frame ends with a newline.
 */
public class BEchoLineReceiver
  extends BDdfTcpReceiver
{
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BEchoLineReceiver.class);

  protected boolean isCompleteFrame(IDdfDataFrame frameSoFar)
  {
    return frameSoFar.getFrameBytes()[frameSoFar.getFrameSize() - 1] == '\n';
  }
}
