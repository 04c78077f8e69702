/*
 * Stand-in for the DDF framework's receiver: its thread calls doReceiveFrame over and over and
 * hands each frame (also an empty one, when a read found nothing) to the communicator, which gives
 * it to the outstanding request.
 */
package com.tridium.ddf.comm.defaultComm;

import com.tridium.ddf.comm.IDdfDataFrame;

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

  /** Reads until one frame is complete; the frame is valid until the next call. */
  protected abstract IDdfDataFrame doReceiveFrame() throws Exception;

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
}
