/* Stand-in for a device on UDP: on a loopback address (127.0.0.1 unless one is given), answers each datagram with the same bytes, to its sender. */
package com.tridium.ddfIp.standin;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class UdpEchoDevice
{
  public UdpEchoDevice() throws IOException { this(InetAddress.getLoopbackAddress()); }

  public UdpEchoDevice(InetAddress address) throws IOException
  {
    socket = new DatagramSocket(0, address);
    Thread t = new Thread(this::echo, "UdpEchoDevice:" + getPort());
    t.setDaemon(true);
    t.start();
  }

  public String getAddress() { return socket.getLocalAddress().getHostAddress(); }
  public int getPort() { return socket.getLocalPort(); }

  public void stop() { socket.close(); }

  private void echo()
  {
    try
    {
      while (true)
      {
        DatagramPacket p = new DatagramPacket(new byte[65507], 65507);
        socket.receive(p);
        socket.send(new DatagramPacket(p.getData(), p.getLength(), p.getSocketAddress()));
      }
    }
    catch (IOException e) { }
  }

  private final DatagramSocket socket;
}
