package com.tridium.ddfIp.tcp.comm;

import com.tridium.ddf.IDdfFacetConst;
import com.tridium.ddfIp.comm.BDdfIpAdapter;
import com.tridium.ddfIp.comm.BDdfIpCommunicator;
import com.tridium.ddfIp.comm.BDdfIpAddressPort;

import java.io.IOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;

import javax.baja.sys.BBoolean;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BStruct;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Everything you wanted to know about TCP handling
 * <p>
 * Holds the destination address and creates the sockets used by the
 * parent BDdfTcpCommunicator.
 */
/*
 IP Address for Device - or gateway if remote device behind gateway
 */
public class BDdfTcpHelper
  extends BStruct 
  implements IDdfFacetConst
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Property "destinationAddress"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>destinationAddress</code> property.
   * IP Address:Port for Device (or gateway if device is behind gateway)
   * @see com.tridium.ddfIp.tcp.comm.BDdfTcpHelper#getDestinationAddress
   * @see com.tridium.ddfIp.tcp.comm.BDdfTcpHelper#setDestinationAddress
   */
  public static final Property destinationAddress = newProperty(0, new BDdfIpAddressPort(), MGR_INCLUDE);
  
  /**
   * Get a <code>destinationAddress</code>.
   * IP Address:Port for Device (or gateway if device is behind gateway)
   * @see #destinationAddress
   */
  public BDdfIpAddressPort getDestinationAddress() { return (BDdfIpAddressPort)get(destinationAddress); }
  
  /**
   * Set a <code>destinationAddress</code>.
   * IP Address:Port for Device (or gateway if device is behind gateway)
   * @see #destinationAddress
   */
  public void setDestinationAddress(BDdfIpAddressPort v) { set(destinationAddress, v, null); }

////////////////////////////////////////////////////////////////
// Property "socketConnectionTimeout"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>socketConnectionTimeout</code> property.
   * Connection timeout period for establishing a TCP connection
   * @see com.tridium.ddfIp.tcp.comm.BDdfTcpHelper#getSocketConnectionTimeout
   * @see com.tridium.ddfIp.tcp.comm.BDdfTcpHelper#setSocketConnectionTimeout
   */
  public static final Property socketConnectionTimeout = newProperty(0, BRelTime.makeSeconds(30), BFacets.make(BFacets.make("showMilliseconds", BBoolean.TRUE), "min", BRelTime.make(1L)));
  
  /**
   * Get a <code>socketConnectionTimeout</code>.
   * Connection timeout period for establishing a TCP connection
   * @see #socketConnectionTimeout
   */
  public BRelTime getSocketConnectionTimeout() { return (BRelTime)get(socketConnectionTimeout); }
  
  /**
   * Set a <code>socketConnectionTimeout</code>.
   * Connection timeout period for establishing a TCP connection
   * @see #socketConnectionTimeout
   */
  public void setSocketConnectionTimeout(BRelTime v) { set(socketConnectionTimeout, v, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDdfTcpHelper.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  /**
   * Display destination.
   */
  public String toString(Context context)
  {
    // Shows the destination as address, colon, port.
    return getDestinationAddress().getIpAddress() + ':' + getDestinationAddress().getIpPort();
  }

  /**
   * Creates socket.
   *
   * @throws IOException
   */
  public Socket createSocket()
    throws IOException
  {
    // getLocalPort returns -1 here, so the local port is chosen automatically unless a subclass
    // overrides it.
    BDdfIpAdapter nic = getTcpCommunicator().getNetworkAdapter();
    // In proxy mode (no platform TCP/IP service) the adapter is a localhost place holder, not the
    // networkInterface: the OS then picks the local address.
    if (nic != getTcpCommunicator().getNetworkInterface())
      return makeLocalHostSocket(getLocalPort());
    return createSocket(nic, getLocalPort());
  }

  /**
   * Possible Default Local Port(Default)
   */
  public int getLocalPort()
  {
    // A negative value means no fixed local port. Subclasses override this to bind one port.
    return -1;
  }

  BDdfTcpCommunicator tcpCommunicator;

  public BDdfTcpCommunicator getTcpCommunicator()
  {
    // The parent is cached on first use. This struct must sit under a BDdfTcpCommunicator or the
    // cast throws ClassCastException.
    if (tcpCommunicator == null)
      tcpCommunicator = (BDdfTcpCommunicator)getParent();
    return tcpCommunicator;
  }

  protected Socket createSocket(BDdfIpAdapter nic, int localPort)
    throws IOException
  {
    // The default local host leaves both the local address and the local port to the OS.
    if (nic.isDefaultLocalHost())
      return makeLocalHostSocket(localPort);
    else
      return makeFullySpecifiedSocket(nic, localPort);
  }

  protected Socket makeLocalHostSocket(int localPort)
    throws IOException
  {
    if (localPort < 0)
    {
      // Both local address and port are left unbound, so the OS picks them.
      return connect(null, 0);
    }
    else
    {
      return connect(null, localPort);
    }
  }

  protected Socket makeFullySpecifiedSocket(BDdfIpAdapter nic, int localPort)
    throws IOException
  {
    if (localPort < 0)
    {
      // Scans the dynamic range one port at a time and keeps the first that connects: 65535 -
      // 49152 + 1 = 16384 tries at most. A port that cannot be bound surfaces as a BindException
      // and moves on to the next port; a connect failure goes to the caller.
      Socket tempSocket = null;
      // Let's get a dynamic port
      for (int port = BDdfIpCommunicator.MIN_DYNAMIC_PORT; ((port <= BDdfIpCommunicator.MAX_DYNAMIC_PORT) && (tempSocket == null)); port++)
      {
        try
        {
          tempSocket = connect(InetAddress.getByName(nic.getIpAddress()), port);
        }
        catch (BindException | SecurityException ex)
        {
        }
      }
      // Every port in the range failed.
      if (tempSocket == null)
        throw new SocketException("No Available Dynamic Port in Range [49152-65535]");
      return tempSocket;
    }
    else
    {
      // With a fixed local port there is no retry, and any failure goes to the caller.
      return connect(InetAddress.getByName(nic.getIpAddress()), localPort);
    }
  }

  /**
   * Connects a socket bound to the local address (null for any) and port (0 for one the OS
   * picks) to the destination, waiting at most socketConnectionTimeout.
   */
  private Socket connect(InetAddress localAddress, int localPort)
    throws IOException
  {
    Socket socket = new Socket();
    try
    {
      socket.bind(new InetSocketAddress(localAddress, localPort));
      socket.connect(new InetSocketAddress(getDestinationAddress().getIpAddress(), getDestinationAddress().getIpPort()),
        (int)getSocketConnectionTimeout().getMillis());
    }
    catch (IOException | RuntimeException e)
    {
      socket.close();
      throw e;
    }
    return socket;
  }

  public BIcon getIcon()
  {
    return icon;
  }

  private static final BIcon icon = BIcon.std("connection.png");
}
