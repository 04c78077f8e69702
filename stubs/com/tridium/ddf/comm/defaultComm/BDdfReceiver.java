/*
 * Stand-in for the DDF framework's receiver: its thread calls doReceiveFrame over and over and
 * hands each frame (also an empty one, when a read found nothing) to the communicator, which gives
 * it to the outstanding request. Unless a subclass frames by itself, doReceiveFrame collects the
 * bytes readByte gives and frames them with the hooks isStartOfFrame, isCompleteFrame and checkFrame.
 */
package com.tridium.ddf.comm.defaultComm;

import com.tridium.ddf.comm.IDdfDataFrame;

import java.io.ByteArrayOutputStream;

import javax.baja.sys.BComponent;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BDdfReceiver
  extends BComponent
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDdfReceiver.class);

  /** How long a request waits for its response, counted from the last frame it was given. */
  public BRelTime getResponseTimeout() { return BRelTime.makeSeconds(10); }

  public BDdfCommunicator getDdfCommunicator() { return (BDdfCommunicator)getParent(); }

  /** Reads until one frame is complete; the frame is valid until the next call. */
  protected IDdfDataFrame doReceiveFrame() throws Exception
  {
    frame.reset();
    while (true)
    {
      int b = readByte();
      if (b < 0) continue;
      frame.write(b);
      int start = isStartOfFrame(frame);
      if (start == 0) frame.reset();
      else if (start == 1 && isCompleteFrame(frame))
      {
        if (checkFrame(frame)) return frame;
        frame.reset();
      }
    }
  }

  /** The next received byte, or -1 when none came. */
  protected int readByte() throws Exception { throw new UnsupportedOperationException(getType() + " frames by itself"); }

  /** 1 when the bytes so far begin a frame, 0 when they cannot (they are dropped), else more are needed to tell. */
  protected int isStartOfFrame(IDdfDataFrame frameSoFar) { return 1; }

  protected boolean isCompleteFrame(IDdfDataFrame frameSoFar) { return true; }

  /** Whether a complete frame is valid; an invalid one is dropped. */
  protected boolean checkFrame(IDdfDataFrame completeFrame) { return true; }

  public void resetStatistics() { framesReceived = 0; }

  /** The receive loop: it ends when reading fails, as it does once the port is closed. */
  public void receiveLoop(FrameListener listener)
  {
    try
    {
      while (true)
      {
        IDdfDataFrame frame = doReceiveFrame();
        if (frame.getFrameSize() > 0) framesReceived++;
        listener.frameReceived(frame);
      }
    }
    catch (Exception e) { }
  }

  public interface FrameListener { void frameReceived(IDdfDataFrame frame); }

  protected int framesReceived;

  private final Frame frame = new Frame();

  private static class Frame
    extends ByteArrayOutputStream
    implements IDdfDataFrame
  {
    public byte[] getFrameBytes() { return toByteArray(); }
    public int getFrameSize() { return size(); }
  }
}
