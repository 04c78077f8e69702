/*
 * Describes an echo device reached over UDP and placed under BEchoNetwork. Its id is a
 * BEchoDeviceId whose udpAddress says where the device is, and it talks through a
 * BDdfUdpCommunicator.
 */
package com.example.ddfIpEcho;

import com.tridium.ddf.identify.BDdfIdParams;
import com.tridium.ddfIp.udp.BDdfUdpDevice;
import com.tridium.ddfIp.udp.comm.BDdfUdpCommunicator;

import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * An echo device on UDP: reached at its id's udpAddress through the default BDdfUdpCommunicator.
 */
public class BEchoUdpDevice
  extends BDdfUdpDevice
{
  public static final Property deviceId = newProperty(0, new BEchoDeviceId(), MGR_INCLUDE);
  public BDdfIdParams getDeviceId() { return (BDdfIdParams)get(deviceId); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BEchoUdpDevice.class);

  public Type getNetworkType()
  {
    return BEchoNetwork.TYPE;
  }

  public BDdfUdpCommunicator getUdpCommunicator()
  {
    // The cast fails with ClassCastException if the communicator is not a BDdfUdpCommunicator.
    return (BDdfUdpCommunicator)getCommunicator();
  }
}
