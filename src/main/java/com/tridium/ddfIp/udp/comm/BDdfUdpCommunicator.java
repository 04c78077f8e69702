package com.tridium.ddfIp.udp.comm;

import com.tridium.ddf.comm.IDdfDataFrame;
import com.tridium.ddf.identify.BDdfIdParams;
import com.tridium.ddfIp.comm.BDdfIpAdapter;
import com.tridium.ddfIp.comm.BDdfIpAddressPort;
import com.tridium.ddfIp.comm.BDdfIpCommunicator;
import com.tridium.ddfIp.udp.identify.BIDdfUdpDeviceId;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.util.Arrays;

import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BDdfUdpCommunicator sends each frame as one datagram to the UDP address of
 * the id (BIDdfUdpDeviceId) of the device its request is for, so it serves a
 * device or a gateway network's devices, and takes each datagram it receives
 * as one frame. Its socket is bound to the address of getNetworkAdapter(), on
 * a port the OS picks; the default local host adapter and proxy mode leave the
 * address to the OS as well.
 */
public class BDdfUdpCommunicator
  extends BDdfIpCommunicator
{
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDdfUdpCommunicator.class);

  public BDdfUdpCommunicator()
  {
  }

  /**
   * Opens the socket before the base class starts receiving.
   */
  @Override
  public void startCommunicating()
  {
    try
    {
      socket = makeSocket();
    }
    catch (IOException e)
    {
      throw new BajaRuntimeException(e);
    }
    super.startCommunicating();
  }

  @Override
  public void stopCommunicating()
  {
    super.stopCommunicating();
    if (socket != null)
    {
      socket.close();
    }
  }

  protected DatagramSocket makeSocket()
    throws IOException
  {
    BDdfIpAdapter nic = getNetworkAdapter();
    // In proxy mode (no platform TCP/IP service) the adapter is a localhost place holder, not the
    // networkInterface.
    if (nic.isDefaultLocalHost() || nic != getNetworkInterface())
    {
      return new DatagramSocket();
    }
    return new DatagramSocket(0, nic.getInetAddress());
  }

  @Override
  protected void transmit(byte[] bytes, BDdfIdParams deviceId)
    throws Exception
  {
    BDdfIpAddressPort to = ((BIDdfUdpDeviceId)deviceId).getUdpAddress();
    socket.send(new DatagramPacket(bytes, bytes.length, to.getInetAddress(), to.getIpPort()));
  }

  @Override
  protected IDdfDataFrame receiveFrame()
    throws Exception
  {
    DatagramPacket packet = new DatagramPacket(new byte[MAX_DATAGRAM], MAX_DATAGRAM);
    socket.receive(packet);
    return new Datagram(Arrays.copyOfRange(packet.getData(), packet.getOffset(), packet.getOffset() + packet.getLength()));
  }

  /**
   * One received datagram as a frame.
   */
  private static class Datagram
    implements IDdfDataFrame
  {
    Datagram(byte[] bytes)
    {
      this.bytes = bytes;
    }

    public byte[] getFrameBytes()
    {
      return bytes;
    }

    public int getFrameSize()
    {
      return bytes.length;
    }

    private final byte[] bytes;
  }

  /**
   * The largest UDP payload.
   */
  public static final int MAX_DATAGRAM = 65507;

  private volatile DatagramSocket socket;
}
