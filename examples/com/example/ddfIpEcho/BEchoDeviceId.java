/*
 * Identifies an echo device for the ddf framework. It holds the IP address and port where a UDP
 * echo device is reached, and it names BEchoPingRequest as the request used to ping a device with
 * this id.
 */
package com.example.ddfIpEcho;

import com.tridium.ddf.identify.BDdfDeviceId;
import com.tridium.ddfIp.comm.BDdfIpAddressPort;
import com.tridium.ddfIp.udp.identify.BIDdfUdpDeviceId;

import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The id of an echo device: pinged with BEchoPingRequest; a UDP device is reached at udpAddress.
 */
public class BEchoDeviceId
  extends BDdfDeviceId
  implements BIDdfUdpDeviceId
{
  public static final Property udpAddress = newProperty(0, new BDdfIpAddressPort(), MGR_INCLUDE);
  public BDdfIpAddressPort getUdpAddress() { return (BDdfIpAddressPort)get(udpAddress); }
  public void setUdpAddress(BDdfIpAddressPort v) { set(udpAddress, v, null); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BEchoDeviceId.class);

  /**
   * BEchoPingRequest numbers each instance from a shared counter, so a ping of this id is answered
   * only by its own echo.
   */
  public Type getPingRequestType()
  {
    return BEchoPingRequest.TYPE;
  }
}
