package com.tridium.ddfIp;

import static org.junit.Assert.*;

import com.example.ddfIpEcho.BEchoDeviceId;
import com.example.ddfIpEcho.BEchoNetwork;
import com.example.ddfIpEcho.BEchoTcpDevice;
import com.example.ddfIpEcho.BEchoUdpDevice;
import com.tridium.ddf.identify.BDdfIdParams;
import com.tridium.ddfIp.comm.BDdfIpAdapter;
import com.tridium.ddfIp.comm.BDdfIpAddressPort;
import com.tridium.ddfIp.comm.BDdfIpCommunicator;
import com.tridium.ddfIp.standin.TcpEchoDevice;
import com.tridium.ddfIp.standin.UdpEchoDevice;
import com.tridium.ddfIp.tcp.comm.BDdfTcpCommunicator;
import com.tridium.ddfIp.tcp.comm.BDdfTcpHelper;
import com.tridium.ddfIp.tcp.comm.BDdfTcpReceiver;
import com.tridium.ddfIp.udp.BDdfUdpDeviceBehindGateway;
import com.tridium.ddfIp.udp.BDdfUdpGatewayNetwork;
import com.tridium.ddfIp.udp.comm.BDdfUdpCommunicator;
import com.tridium.platform.tcpip.BTcpIpAdapterSettings;
import com.tridium.platform.tcpip.BTcpIpPlatformService;

import java.net.ConnectException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.baja.status.BStatus;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BStation;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The ddfIp jobs DI1-DI5 and their rules, through the example echo driver against loopback stand-in devices. */
public class DdfIpTest
{
  BStation station;
  BTcpIpPlatformService service = new BTcpIpPlatformService();
  BEchoNetwork net = new BEchoNetwork();
  TcpEchoDevice tcpEcho;
  UdpEchoDevice udpEcho;
  BEchoTcpDevice tcp = new BEchoTcpDevice();
  BEchoUdpDevice udp = new BEchoUdpDevice();

  @Before
  public void setUp() throws Exception
  {
    station = Sys.startStation();
    echoDevicesOn(InetAddress.getLoopbackAddress());
    ((BDdfTcpReceiver)tcp.getTcpCommunicator().getReceiver()).setResponseTimeout(BRelTime.makeSeconds(5));
    net.add("tcp", tcp);
    net.add("udp", udp);
  }

  /** Puts the echo devices on the address, in place of those there were. */
  void echoDevicesOn(InetAddress address) throws Exception
  {
    if (tcpEcho != null) tcpEcho.stop();
    if (udpEcho != null) udpEcho.stop();
    tcpEcho = new TcpEchoDevice(address);
    udpEcho = new UdpEchoDevice(address);
    tcp.getTcpCommunicator().getTcpIpComm().setDestinationAddress(new BDdfIpAddressPort(tcpEcho.getAddress(), tcpEcho.getPort()));
    ((BEchoDeviceId)udp.getDeviceId()).setUdpAddress(new BDdfIpAddressPort(udpEcho.getAddress(), udpEcho.getPort()));
  }

  @After
  public void tearDown() throws Exception
  {
    if (net.getParent() != null) station.remove(net);
    if (service.getParent() != null) station.remove(service);
    tcpEcho.stop();
    udpEcho.stop();
  }

  /** Mounts the network (its licence check refuses, so nothing starts), then starts the communicators behind the check. */
  void start(boolean withService) throws Exception
  {
    if (withService) station.add("tcpIp?", service);
    station.add("echo?", net);
    assertFalse(net.isLicensed());
    assertFalse(tcp.getTcpCommunicator().isCommunicating());
    tcp.getTcpCommunicator().startComm();
    udp.getUdpCommunicator().startComm();
  }

  static void await(BooleanSupplier done) throws InterruptedException
  {
    for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(10))
      assertTrue("timed out", System.currentTimeMillis() < end);
  }

  void ping(javax.baja.driver.BDevice device, BStatus expected)
  {
    device.invoke(javax.baja.driver.BDevice.ping, null, null);
    assertEquals(device.getFaultCause(), expected, device.getStatus());
  }

  static BDdfIpAdapter[] adapters(BDdfIpCommunicator comm) { return comm.getHostIpAdaptersArray(); }

  /** This machine's loopback adapter as the platform service reads it. */
  BTcpIpAdapterSettings loopback()
  {
    service.checkPropertiesLoaded();
    for (BTcpIpAdapterSettings a : service.getSettings().getAdapters().getChildren(BTcpIpAdapterSettings.class))
      if (a.getIpAddress().equals(tcpEcho.getAddress())) return a;
    throw new AssertionError("no loopback adapter");
  }

////////////////////////////////////////////////////////////////
// Jobs
////////////////////////////////////////////////////////////////

  /** DI1: the start lists the enabled host adapters that have an address, from the platform service. */
  @Test
  public void di1StartRefreshesHostAdapters() throws Exception
  {
    BTcpIpAdapterSettings lo = loopback();
    service.getSettings().getAdapters().add("off", new BTcpIpAdapterSettings("off0", "Disabled NIC", "192.0.2.9", false));
    service.getSettings().getAdapters().add("none", new BTcpIpAdapterSettings("none0", "No address", "", true));
    start(true);
    List<String> ids = new ArrayList<>();
    for (BDdfIpAdapter a : adapters(udp.getUdpCommunicator())) ids.add(a.getAdapterId() + "=" + a.getIpAddress());
    assertTrue(ids.toString(), ids.contains(lo.getAdapterId() + "=" + lo.getIpAddress()));
    assertFalse(ids.toString().contains("off0") || ids.toString().contains("none0"));
  }

  /** DI2: a NIC named by description only takes the matching host adapter's id and address. */
  @Test
  public void di2NetworkAdapterByDescription() throws Exception
  {
    BTcpIpAdapterSettings lo = loopback();
    start(true);
    BDdfIpCommunicator comm = udp.getUdpCommunicator();
    comm.getNetworkInterface().becomeDescriptionOnlyAdapter(lo.getDescription());
    BDdfIpAdapter nic = comm.getNetworkAdapter();
    assertSame(comm.getNetworkInterface(), nic);
    assertEquals(lo.getAdapterId(), nic.getAdapterId());
    assertEquals(tcpEcho.getAddress(), nic.getIpAddress());
  }

  /** DI3: the default NIC leaves the local port to the OS; a NIC chosen by description binds its address in the dynamic range. */
  @Test
  public void di3CreateSocket() throws Exception
  {
    BTcpIpAdapterSettings lo = loopback();
    start(true);
    BDdfTcpHelper helper = tcp.getTcpCommunicator().getTcpIpComm();
    try (Socket s = helper.createSocket())
    {
      assertEquals(tcpEcho.getPort(), s.getPort());
    }
    tcp.getTcpCommunicator().getNetworkInterface().becomeDescriptionOnlyAdapter(lo.getDescription());
    try (Socket s = helper.createSocket())
    {
      assertEquals(tcpEcho.getAddress(), s.getLocalAddress().getHostAddress());
      assertTrue(s.getLocalPort() >= BDdfIpCommunicator.MIN_DYNAMIC_PORT);
    }
  }

  /** DI4: a ping through the TCP communicator, its socket manager, transmitter and line receiver. */
  @Test
  public void di4TcpExchange() throws Exception
  {
    start(true);
    await(() -> tcp.getTcpCommunicator().getTcpSocketManager().getSocket() != null);
    ping(tcp, BStatus.ok);
  }

  /** DI5: a ping through the UDP communicator to the device id's UDP address. */
  @Test
  public void di5UdpExchange() throws Exception
  {
    start(true);
    ping(udp, BStatus.ok);
  }

////////////////////////////////////////////////////////////////
// Rules
////////////////////////////////////////////////////////////////

  /** An exact description wins over a case-insensitive one; a case-insensitive one still matches; no match keeps the markers. */
  @Test
  public void adapterMatching() throws Exception
  {
    BTcpIpAdapterSettings lo = loopback();
    String upper = lo.getDescription().toUpperCase();
    String mixed = Character.toUpperCase(lo.getDescription().charAt(0)) + lo.getDescription().substring(1).toLowerCase();
    service.getSettings().getAdapters().add("x", new BTcpIpAdapterSettings("x0", upper, "192.0.2.7", true));
    start(true);
    BDdfIpCommunicator comm = udp.getUdpCommunicator();
    comm.getNetworkInterface().becomeDescriptionOnlyAdapter(upper);
    assertEquals("x0", comm.getNetworkAdapter().getAdapterId());
    comm.getNetworkInterface().becomeDescriptionOnlyAdapter(mixed);
    assertEquals(lo.getAdapterId(), comm.getNetworkAdapter().getAdapterId());
    comm.getNetworkInterface().becomeDescriptionOnlyAdapter("no such nic");
    assertEquals(BDdfIpAdapter.DEFAULT_ADAPTER_ID, comm.getNetworkAdapter().getAdapterId());
  }

  /** Without the platform service the communicator runs as a proxy: no host adapters, the localhost place holder, and the OS picks the local address, so it talks to devices 127.0.0.1 cannot reach (on ::1). */
  @Test
  public void proxyModeWithoutPlatformService() throws Exception
  {
    echoDevicesOn(InetAddress.getByName("::1"));
    start(false);
    BDdfIpCommunicator comm = udp.getUdpCommunicator();
    assertEquals(0, adapters(comm).length);
    assertEquals("localhost", comm.getNetworkAdapter().getIpAddress());
    ping(udp, BStatus.ok);
    await(() -> tcp.getTcpCommunicator().getTcpSocketManager().getSocket() != null);
    ping(tcp, BStatus.ok);
  }

  /** A fixed local port is bound on both paths, the default NIC and a NIC of its own. */
  @Test
  public void createSocketLocalPorts() throws Exception
  {
    start(true);
    BDdfTcpCommunicator comm = tcp.getTcpCommunicator();
    int[] fixed = new int[1];
    BDdfTcpHelper helper = new BDdfTcpHelper() { public int getLocalPort() { return fixed[0]; } };
    helper.setDestinationAddress(new BDdfIpAddressPort(tcpEcho.getAddress(), tcpEcho.getPort()));
    comm.setTcpIpComm(helper);
    for (BDdfIpAdapter nic : new BDdfIpAdapter[] { BDdfIpAdapter.makeDefaultLocalHost(), new BDdfIpAdapter("lo", "lo", tcpEcho.getAddress()) })
    {
      comm.setNetworkInterface(nic);
      try (ServerSocket free = new ServerSocket(0)) { fixed[0] = free.getLocalPort(); }
      try (Socket s = helper.createSocket())
      {
        assertEquals(fixed[0], s.getLocalPort());
      }
    }
  }

  /** A refused connection fails at once; one that gets no answer gives up after socketConnectionTimeout; a ping then fails. */
  @Test
  public void connectionRefusedOrUnanswered() throws Exception
  {
    start(true);
    BDdfTcpHelper helper = tcp.getTcpCommunicator().getTcpIpComm();
    await(() -> tcp.getTcpCommunicator().getTcpSocketManager().getSocket() != null);
    tcpEcho.stop();
    await(() -> tcp.getTcpCommunicator().getTcpSocketManager().getSocket() == null);
    try
    {
      helper.createSocket().close();
      fail("connected");
    }
    catch (ConnectException expected) { }
    ping(tcp, BStatus.down);
    assertTrue(tcp.getFaultCause(), tcp.getFaultCause().endsWith("Not connected to " + tcpEcho.getAddress() + ":" + tcpEcho.getPort()));

    try (ServerSocket full = new ServerSocket(0, 1, InetAddress.getLoopbackAddress()))
    {
      List<Socket> filled = new ArrayList<>();
      try
      {
        for (int i = 0; i < 64; i++)
        {
          Socket s = new Socket();
          filled.add(s);
          s.connect(new InetSocketAddress(InetAddress.getLoopbackAddress(), full.getLocalPort()), 200);
        }
        fail("the backlog never filled");
      }
      catch (SocketTimeoutException backlogFull) { }
      helper.setDestinationAddress(new BDdfIpAddressPort(full.getInetAddress().getHostAddress(), full.getLocalPort()));
      helper.setSocketConnectionTimeout(BRelTime.makeSeconds(1));
      long t0 = System.currentTimeMillis();
      try
      {
        helper.createSocket().close();
        fail("connected");
      }
      catch (SocketTimeoutException expected) { }
      assertTrue(System.currentTimeMillis() - t0 < 5000);
      for (Socket s : filled) s.close();
    }
  }

  /** With a NIC of its own, a refused connection fails at once as refused, not as a want of free local ports. */
  @Test
  public void connectionRefusedOnOwnNic() throws Exception
  {
    start(true);
    BDdfTcpCommunicator comm = tcp.getTcpCommunicator();
    comm.setNetworkInterface(new BDdfIpAdapter("lo", "lo", tcpEcho.getAddress()));
    try (ServerSocket gone = new ServerSocket(0, 1, InetAddress.getLoopbackAddress()))
    {
      comm.getTcpIpComm().setDestinationAddress(new BDdfIpAddressPort(gone.getInetAddress().getHostAddress(), gone.getLocalPort()));
    }
    try
    {
      comm.getTcpIpComm().createSocket().close();
      fail("connected");
    }
    catch (ConnectException expected) { }
  }

  /** When the device closes the line the socket manager connects again, not before RETRY_DELAY since the line opened, and the next ping gets through. */
  @Test
  public void reconnectWhenDeviceClosesLine() throws Exception
  {
    start(true);
    await(() -> tcp.getTcpCommunicator().getTcpSocketManager().getSocket() != null);
    ping(tcp, BStatus.ok);
    for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end; Thread.sleep(10))
      tcpEcho.dropConnections();
    assertEquals(1, tcpEcho.getConnectionCount());
    await(() -> tcpEcho.getConnectionCount() == 2 && tcp.getTcpCommunicator().getTcpSocketManager().getSocket() != null);
    ping(tcp, BStatus.ok);
  }

  /** A UDP gateway network's one communicator sends each device's ping to the address of that device's id. */
  @Test
  public void udpGatewayNetworkPingsEachDevice() throws Exception
  {
    UdpEchoDevice other = new UdpEchoDevice();
    BDdfUdpGatewayNetwork gateway = new BDdfUdpGatewayNetwork() { public Type getDeviceType() { return BDdfUdpDeviceBehindGateway.TYPE; } };
    BDdfUdpDeviceBehindGateway[] devices = new BDdfUdpDeviceBehindGateway[2];
    for (int i = 0; i < 2; i++)
    {
      BEchoDeviceId id = new BEchoDeviceId();
      id.setUdpAddress(new BDdfIpAddressPort(udpEcho.getAddress(), (i == 0 ? udpEcho : other).getPort()));
      devices[i] = new BDdfUdpDeviceBehindGateway() { public BDdfIdParams getDeviceId() { return id; } public Type getNetworkType() { return BDdfUdpGatewayNetwork.TYPE; } };
      gateway.add("device" + i, devices[i]);
    }
    station.add("gateway", gateway);
    ((BDdfUdpCommunicator)gateway.getCommunicator()).startComm();
    ping(devices[0], BStatus.ok);
    udpEcho.stop();
    ping(devices[1], BStatus.ok);
    station.remove(gateway);
    other.stop();
  }
}
