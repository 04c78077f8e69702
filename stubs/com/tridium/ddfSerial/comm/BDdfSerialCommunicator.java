/*
 * Stand-in for the DDF serial communicator: opens the network's serial port, runs the receiver's
 * thread and the transaction worker, and gives each received frame to the outstanding request.
 * The port's input stream answers -1 after a short wait without a byte, as a serial port's
 * receive timeout does, and fails once the port is closed.
 */
package com.tridium.ddfSerial.comm;

import com.tridium.ddf.comm.IDdfDataFrame;
import com.tridium.ddf.comm.defaultComm.BDdfReceiver;
import com.tridium.ddf.comm.defaultComm.BDdfTransmitter;
import com.tridium.ddf.comm.req.BIDdfRequest;
import com.tridium.ddf.poll.BDdfPollScheduler;
import com.tridium.ddfSerial.BDdfSerialNetwork;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.function.Consumer;

import javax.baja.serial.SerialPorts;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BDdfSerialCommunicator
  extends BComponent
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDdfSerialCommunicator.class);

  public abstract BDdfReceiver getReceiver();
  public abstract BDdfTransmitter getTransmitter();
  public abstract BDdfPollScheduler getPollScheduler();

  public BDdfSerialNetwork getDdfSerialNetwork() { return (BDdfSerialNetwork)getParent(); }

  public InputStream getSerialInputStream() { return in; }
  public OutputStream getSerialOutputStream() { return port.getOutputStream(); }
  public boolean isCommunicating() { return port != null; }

  /** Queues the request; it goes out when it is first in line and access is granted. */
  public abstract void communicate(BIDdfRequest request);

  /** Queues the request; done gets null once it is answered, else why it failed. */
  public abstract void communicate(BIDdfRequest request, Consumer<String> done);

  /** Queues the request and waits for it: null once answered, else why it failed. */
  public abstract String transact(BIDdfRequest request);

  /** Whether the request may go out now; a refused request waits in the queue. */
  protected boolean grantAccess(BIDdfRequest ddfRequest) { return true; }

  /** Whether the worker waits for the station's steady state; the stand-in station is at steady state from its start, so none waits. */
  protected boolean isSteadyStateWorker() { return false; }

  /** Opens the network's port and starts the receiver and the transaction worker. */
  public synchronized void startCommunicating()
    throws IOException
  {
    if (port != null) return;
    SerialPorts.Port p = getDdfSerialNetwork().getSerialPortConfig().open();
    InputStream raw = p.getInputStream();
    in = new InputStream()
    {
      public int read() throws IOException
      {
        for (long end = System.currentTimeMillis() + 10; raw.available() == 0; )
        {
          if (port != p) throw new IOException("port closed");
          if (System.currentTimeMillis() > end) return -1;
          try { Thread.sleep(1); } catch (InterruptedException e) { throw new IOException(e); }
        }
        return raw.read();
      }
      public int available() throws IOException { return raw.available(); }
    };
    port = p;
    start("receiver", () -> getReceiver().receiveLoop(this::frameReceived));
    startWorker();
    getPollScheduler().startPolling(this);
  }

  public synchronized void stopCommunicating()
  {
    if (port == null) return;
    getDdfSerialNetwork().getSerialPortConfig().close(port);
    port = null;
    notifyAll();
  }

  protected abstract void startWorker();
  protected abstract void frameReceived(IDdfDataFrame frame);

  protected void start(String name, Runnable r)
  {
    Thread t = new Thread(r, getDdfSerialNetwork().getName() + " " + name);
    t.setDaemon(true);
    t.start();
  }

  private volatile SerialPorts.Port port;
  private volatile InputStream in;
}
