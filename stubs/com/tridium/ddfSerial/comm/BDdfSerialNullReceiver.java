/*
 * Stand-in for the DDF serial receiver without framing: a frame is what one read gave; subclasses
 * frame by their own rules, collecting into the internal buffer.
 */
package com.tridium.ddfSerial.comm;

import com.tridium.ddf.comm.IDdfDataFrame;
import com.tridium.ddf.comm.defaultComm.BDdfReceiver;

import java.io.ByteArrayOutputStream;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BDdfSerialNullReceiver
  extends BDdfReceiver
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDdfSerialNullReceiver.class);

  public BDdfSerialCommunicator getSerialCommunicator() { return (BDdfSerialCommunicator)getParent(); }

  protected IDdfDataFrame doReceiveFrame() throws Exception
  {
    resetReceiveBuffer();
    int b = getSerialCommunicator().getSerialInputStream().read();
    if (b >= 0) buffer.write(b);
    return buffer;
  }

  protected void resetReceiveBuffer() { buffer.reset(); }
  protected Frame getInternalBuffer() { return buffer; }

  public static class Frame
    extends ByteArrayOutputStream
    implements IDdfDataFrame
  {
    public byte[] getFrameBytes() { return toByteArray(); }
    public int getFrameSize() { return size(); }
  }

  private final Frame buffer = new Frame();
}
