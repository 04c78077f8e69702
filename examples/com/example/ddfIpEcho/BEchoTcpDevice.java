/*
 * Describes an echo device reached over TCP and placed under BEchoNetwork. Its default
 * communicator is a multiple-transaction TCP communicator whose receiver is a BEchoLineReceiver,
 * so replies are cut into frames at each newline. Its device id is a BEchoDeviceId.
 */
package com.example.ddfIpEcho;

import com.tridium.ddf.identify.BDdfIdParams;
import com.tridium.ddfIp.tcp.BDdfTcpDevice;
import com.tridium.ddfIp.tcp.comm.multipleTransaction.BDdfTcpMutCommunicator;

import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * An echo device on TCP: the destination is set on the communicator's tcpIpComm, and lines are
 * framed by BEchoLineReceiver.
 */
public class BEchoTcpDevice
  extends BDdfTcpDevice
{
  /**
   * makeCommunicator runs once, when the class initialises, and its result becomes the default of
   * the communicator property.
   */
  public static final Property communicator = newProperty(0, makeCommunicator(), MGR_INCLUDE);

  public static final Property deviceId = newProperty(0, new BEchoDeviceId(), MGR_INCLUDE);
  public BDdfIdParams getDeviceId() { return (BDdfIdParams)get(deviceId); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BEchoTcpDevice.class);

  public Type getNetworkType()
  {
    return BEchoNetwork.TYPE;
  }

  public BDdfTcpMutCommunicator getTcpCommunicator()
  {
    // The cast holds only while the communicator is a BDdfTcpMutCommunicator; any other
    // communicator type here throws ClassCastException.
    return (BDdfTcpMutCommunicator)getCommunicator();
  }

  private static BDdfTcpMutCommunicator makeCommunicator()
  {
    BDdfTcpMutCommunicator comm = new BDdfTcpMutCommunicator();
    comm.setReceiver(new BEchoLineReceiver());
    return comm;
  }
}
