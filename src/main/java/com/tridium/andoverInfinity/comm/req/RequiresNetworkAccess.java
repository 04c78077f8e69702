package com.tridium.andoverInfinity.comm.req;

import com.tridium.andoverInfinity.BInfinityNetwork;

/**
 * A request that works on the network (its screen, modes, devices and topics). The transmitter
 * hands it the network just before it is transmitted.
 */
public interface RequiresNetworkAccess
{
  void setNetwork(BInfinityNetwork network);
}
