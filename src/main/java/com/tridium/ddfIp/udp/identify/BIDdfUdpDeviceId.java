package com.tridium.ddfIp.udp.identify;

import com.tridium.ddfIp.comm.BDdfIpAddressPort;

import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BIDdfUdpDeviceId provides protocol specific logic for device level id-ing of Udp devices
 */
public interface BIDdfUdpDeviceId
  extends BInterface
{

  /*-
  class BIDdfUdpDeviceId interface
  {
   BDdfIpAddressPort getUdpAddress()
  }
  -*/

/*-generated-begin-*/
  public BDdfIpAddressPort getUdpAddress();

  /**
   * Type handle for this interface, loaded once when the interface is first initialized.
   */
  public static final Type TYPE = Sys.loadType(BIDdfUdpDeviceId.class);
/*-generated-end-*/
}
