package com.tridium.andoverInfinity.comm;

import com.tridium.andoverInfinity.BInfinityNetwork;
import com.tridium.andoverInfinity.comm.req.BInfinityKeystrokeRequest;
import com.tridium.andoverInfinity.comm.req.BInfinityReloadInfinetRequest;
import com.tridium.andoverInfinity.comm.req.BInfinityReloadLineRequest;
import com.tridium.ddf.comm.defaultComm.BDdfReceiver;
import com.tridium.ddf.comm.defaultComm.BDdfTransmitter;
import com.tridium.ddf.comm.req.BIDdfRequest;
import com.tridium.ddf.poll.BDdfPollScheduler;
import com.tridium.ddfSerial.comm.singleTransaction.BDdfSerialSitCommunicator;

import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The BInfinityCommunicator is responsible for serial communication, via its transmitter and receiver,
 * to and from the Andover Continuum Infinet.  It holds a transmitter and receiver as well as a DdfPollScheduler.
 */
public class BInfinityCommunicator
  extends BDdfSerialSitCommunicator
{
  //region Serial Communication
  ////////////////////////////////////////////////////////////////
  // Serial Communication
  ////////////////////////////////////////////////////////////////

  /**
   * This is the default receiver that listens and parses bytes received via serial communications
   * from the Andover Continuum Infinet
   */
  public final static Property receiver = newProperty(0, new BInfinitySerialReceiver(),null);
  /**
   * The setters accept any base receiver or transmitter, so a replacement need not be one of the
   * Infinity classes set as defaults here.
   */
  public BDdfReceiver getReceiver() { return (BDdfReceiver)get(receiver); }
  public void setReceiver(BDdfReceiver v) { set(receiver, v,null); }

  /**
   * This is the default transmitter that sends requests and writes bytes to the serial port
   */
  public final static Property transmitter = newProperty(0, new BInfinityTransmitter(), null);
  public BDdfTransmitter getTransmitter() { return (BDdfTransmitter)get(transmitter); }
  public void setTransmitter(BDdfTransmitter v) { set(transmitter, v,null); }

  ////////////////////////////////////////////////////////////////
  // Poll Scheduler
  ////////////////////////////////////////////////////////////////

  public final static Property pollScheduler = newProperty(0, new BDdfPollScheduler(), null);
  public BDdfPollScheduler getPollScheduler() { return (BDdfPollScheduler)get(pollScheduler); }
  public void setPollScheduler(BDdfPollScheduler v) { set(pollScheduler, v,null); }
  //endregion

  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BInfinityCommunicator.class);

  ////////////////////////////////////////////////////////////////
  // Helpers
  ////////////////////////////////////////////////////////////////

  /**
   * Gates the communications on the network.  Forces terminal commands and backup/reload to happen and briefly locks out nornal communications.
   */
  @Override
  protected boolean grantAccess(BIDdfRequest ddfRequest)
  {
      // The parent must be a BInfinityNetwork, since this cast throws a ClassCastException
      // otherwise.
      BInfinityNetwork network = (BInfinityNetwork)getParent();
      // The mode checks run in a fixed order and the first active mode decides. While terminal or
      // backup mode is on, reload requests are refused even if reload mode is also on.
      if(network.isTerminalModeActive())
      {
          return (ddfRequest instanceof BInfinityKeystrokeRequest); // allows communications during terminal mode
      }
      else if(network.getBackupModeActive())
      {
        return (ddfRequest instanceof BInfinityKeystrokeRequest); // allows the backup request to be issued in the Scheduler.  Prohibits any other routine communications
      }
      else if(network.isReloadModeActive())
      {
        return ((ddfRequest instanceof BInfinityReloadInfinetRequest)||(ddfRequest instanceof BInfinityReloadLineRequest)||(ddfRequest instanceof BInfinityKeystrokeRequest));  // allows reload requests to be issued.  Prohibits other routine communications.
      }
      else return true;  // allow everything
  }

  /**
   * This always returns true, whatever mode the network is in.
   */
  @Override
  protected boolean isSteadyStateWorker() { return true; }
}
