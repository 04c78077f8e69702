/*
 * Stand-in for the basic driver's comm: one transaction at a time (a request, then its response
 * or a timeout, with retries), the receiver's messages matched to the waiting request, and
 * unsolicited messages routed to the network's BBasicUnsolicitedReceive child.
 */
package com.tridium.basicdriver.comm;

import com.tridium.basicdriver.BBasicNetwork;
import com.tridium.basicdriver.message.Message;
import com.tridium.basicdriver.message.ReceivedMessage;
import com.tridium.basicdriver.util.BBasicUnsolicitedReceive;

import javax.baja.sys.BRelTime;

public abstract class Comm
{
  public Comm(BBasicNetwork network, CommReceiver receiver, CommTransmitter transmitter)
  {
    this.network = network;
    this.receiver = receiver;
    this.transmitter = transmitter;
    receiver.comm = this;
    transmitter.comm = this;
  }

  public BBasicNetwork getNetwork() { return network; }
  public CommReceiver getCommReceiver() { return receiver; }
  public CommTransmitter getCommTransmitter() { return transmitter; }

  public abstract void start() throws Exception;
  public abstract void stop();

  /** Sends the request and waits for its response; null when none came after the retries. */
  public Message transmit(Message req, BRelTime timeout, int retries)
  {
    synchronized (transaction)
    {
      for (int i = 0; i <= retries; i++)
      {
        synchronized (this) { pending = req; response = null; }
        transmitter.writeMessage(req);
        long end = System.currentTimeMillis() + timeout.getMillis();
        synchronized (this)
        {
          for (long left; response == null && (left = end - System.currentTimeMillis()) > 0; )
          {
            try { wait(left); }
            catch (InterruptedException e) { pending = null; return null; }
          }
          pending = null;
          if (response != null) return response;
        }
      }
      return null;
    }
  }

  public void transmitNoResponse(Message req)
  {
    synchronized (transaction) { transmitter.writeMessage(req); }
  }

  /** Runs r while holding the line, so no other transaction goes out meanwhile. */
  public void runExclusive(Runnable r)
  {
    synchronized (transaction) { r.run(); }
  }

  public void handleFailedTransmit(Message msg, Exception e)
  {
    network.getLog().error("transmit failed: " + msg, e);
  }

  /** Each message the receiver frames. */
  void received(ReceivedMessage msg)
  {
    if (msg.isUnsolicited())
    {
      for (BBasicUnsolicitedReceive h : (BBasicUnsolicitedReceive[])network.getChildren(BBasicUnsolicitedReceive.class))
        h.routeUnsolicitedMessage(msg);
      return;
    }
    synchronized (this)
    {
      if (pending == null) return;
      response = pending.toResponse(msg);
      pending = null;
      notifyAll();
    }
  }

  private final BBasicNetwork network;
  private final CommReceiver receiver;
  private final CommTransmitter transmitter;
  private final Object transaction = new Object();
  private Message pending;
  private Message response;
}
