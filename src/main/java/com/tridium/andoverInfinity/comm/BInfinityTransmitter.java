/*
 * Sends requests over the serial link, first giving any request that implements
 * RequiresNetworkAccess a reference to the owning network.
 */
package com.tridium.andoverInfinity.comm;

import com.tridium.andoverInfinity.BInfinityNetwork;
import com.tridium.andoverInfinity.comm.req.RequiresNetworkAccess;
import com.tridium.ddf.comm.req.BIDdfRequest;
import com.tridium.ddfSerial.comm.BDdfSerialTransmitter;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Serial transmitter that hands the network to requests needing network access before transmitting them
 */
public class BInfinityTransmitter extends BDdfSerialTransmitter {
  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BInfinityTransmitter.class);

  @Override
  public void forceTransmit(BIDdfRequest devRequest) throws Exception
  {
    // Other requests go to the base transmitter unchanged.
    if(devRequest instanceof RequiresNetworkAccess)
    {
      // The communicator's parent is cast to BInfinityNetwork, so a communicator under any other
      // parent makes this cast throw.
      BInfinityNetwork network = (BInfinityNetwork)getSerialCommunicator().getParent();
      ((RequiresNetworkAccess)devRequest).setNetwork(network);
    }

    // The network is set before this call, so the request already has it when sending starts.
    super.forceTransmit(devRequest);
  }

}
