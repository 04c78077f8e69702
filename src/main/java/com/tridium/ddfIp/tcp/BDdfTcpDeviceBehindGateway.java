package com.tridium.ddfIp.tcp;

import com.tridium.ddf.BDdfDevice;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Abstract base class for devices that are behind a gateway
 * and have no communicator of their own.
 */
public abstract class BDdfTcpDeviceBehindGateway extends BDdfDevice
{
  ////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////

  @Override public Type getType() {return TYPE;}
  /**
   * Extends BDdfDevice rather than BDdfCommDevice, so unlike BDdfTcpDevice it declares no
   * communicator slot.
   */
  public static final Type TYPE = Sys.loadType(BDdfTcpDeviceBehindGateway.class);

}
