/*
 * Stand-in for the DDF framework's communicator. Its lifecycle: when it starts under a device
 * network whose licence check passed, communicatorStarted and then startCommunicating run (startComm);
 * when it stops, stopCommunicating and then communicatorStopped (stopComm). While communicating, a
 * thread takes frame after frame from receiveFrame (the receiver's framing) and hands each to the
 * transaction manager, which sends the queued requests, each with the id of the device it is for,
 * through transmit (the transmitter).
 */
package com.tridium.ddf.comm.defaultComm;

import com.tridium.ddf.IDdfFacetConst;
import com.tridium.ddf.comm.IDdfDataFrame;
import com.tridium.ddf.comm.req.BIDdfRequest;
import com.tridium.ddf.comm.singleTransaction.BDdfSingleTransactionMgr;
import com.tridium.ddf.identify.BDdfIdParams;

import javax.baja.driver.BDeviceNetwork;
import javax.baja.log.Log;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BDdfCommunicator
  extends BComponent
  implements IDdfFacetConst
{
  public static final Property transactionManager = newProperty(0, new BDdfSingleTransactionMgr(), null);
  public BDdfTransactionMgr getTransactionManager() { return (BDdfTransactionMgr)get(transactionManager); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDdfCommunicator.class);

  public BDdfReceiver getReceiver() { return (BDdfReceiver)get("receiver"); }
  public BDdfTransmitter getTransmitter() { return (BDdfTransmitter)get("transmitter"); }

  public Log getLog() { return Log.getLog("ddf." + getName()); }

  /** How long a request waits for its answer: the receiver's response timeout. */
  public BRelTime getResponseTimeout() { return getReceiver() == null ? BRelTime.makeSeconds(10) : getReceiver().getResponseTimeout(); }

  public void started() throws Exception
  {
    BComplex c = getParent();
    while (c != null && !(c instanceof BDeviceNetwork)) c = c.getParent();
    if (c != null && ((BDeviceNetwork)c).isLicensed()) startComm();
  }

  public void stopped() throws Exception { stopComm(); }

  /** What the host does once the network's licence check passed. */
  public synchronized void startComm() throws Exception
  {
    if (commStarted) return;
    commStarted = true;
    communicatorStarted();
    startCommunicating();
  }

  public synchronized void stopComm() throws Exception
  {
    if (!commStarted) return;
    commStarted = false;
    stopCommunicating();
    communicatorStopped();
  }

  public void communicatorStarted() throws Exception { }
  public void communicatorStopped() throws Exception { }

  public synchronized void startCommunicating()
  {
    if (communicating) return;
    communicating = true;
    getTransactionManager().start();
    Thread t = new Thread(() -> {
      try
      {
        while (communicating)
        {
          IDdfDataFrame frame = receiveFrame();
          if (frame != null && frame.getFrameSize() > 0) getTransactionManager().frameReceived(frame);
        }
      }
      catch (Exception e)
      {
        if (communicating) getLog().error("receive failed", e);
      }
    }, getLog().getLogName() + ":receiver");
    t.setDaemon(true);
    t.start();
  }

  public synchronized void stopCommunicating()
  {
    communicating = false;
    getTransactionManager().stop();
  }

  public boolean isCommunicating() { return communicating; }

  /** Queues the request for the device with the given id and waits for it: null once answered, else why it failed. */
  public String transact(BIDdfRequest request, BDdfIdParams deviceId)
  {
    if (!communicating) return "not communicating";
    return getTransactionManager().transact(request, deviceId);
  }

  /** The next frame, from the receiver's framing. */
  protected IDdfDataFrame receiveFrame() throws Exception { return getReceiver().doReceiveFrame(); }

  /** Sends bytes of a request for the device with the given id, through the transmitter. */
  protected void transmit(byte[] bytes, BDdfIdParams deviceId) throws Exception { getTransmitter().writeBytes(bytes); }

  private boolean commStarted;
  private volatile boolean communicating;
}
