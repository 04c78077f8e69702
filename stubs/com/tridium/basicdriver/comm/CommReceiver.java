/*
 * Stand-in for the basic driver's receiver: a thread that frames messages with the driver's
 * receive() from the port's input and hands each to the comm.
 */
package com.tridium.basicdriver.comm;

import java.io.IOException;
import java.io.InputStream;

import com.tridium.basicdriver.message.ReceivedMessage;

public abstract class CommReceiver
{
  protected abstract ReceivedMessage receive() throws Exception;

  public Comm getComm() { return comm; }

  public InputStream getInputStream() { return in; }

  public void start(InputStream port)
  {
    // End of input throws once the receiver is stopped, so a receive() that reads on past -1 ends.
    in = new InputStream()
    {
      public int read() throws IOException
      {
        int c = port.read();
        if (c < 0 && thread == null) throw new IOException("port closed");
        return c;
      }
    };
    thread = new Thread(() -> {
      while (thread != null)
      {
        try
        {
          ReceivedMessage msg = receive();
          if (msg != null) comm.received(msg);
        }
        catch (Exception e)
        {
          if (thread != null) comm.getNetwork().getLog().error("receive failed", e);
        }
      }
    }, "CommReceiver:" + comm.getNetwork().getName());
    thread.setDaemon(true);
    thread.start();
  }

  public void stop() { thread = null; }

  Comm comm;
  private InputStream in;
  private volatile Thread thread;
}
