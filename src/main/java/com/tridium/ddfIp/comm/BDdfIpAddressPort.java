/*
 * Holds an IP address string and a port number as a Baja struct, with both properties carrying the
 * MGR_INCLUDE facets. Instances compare by value through equivalent, and getInetAddress turns the
 * stored address into an InetAddress, mapping the shared DEFAULT marker to the local host.
 */
package com.tridium.ddfIp.comm;

import com.tridium.ddf.IDdfFacetConst;

import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * An IP address and port pair.
 */
public class BDdfIpAddressPort extends BStruct implements IDdfFacetConst
{
  public String  getIpAddress()  { return getString(ipAddress); }
  public void setIpAddress( String v )  { setString(ipAddress, v, null); }
  /**
   * Until set, the address is placeholder text rather than a numeric address, so getInetAddress
   * would try a host-name lookup of it.
   */
  public static final Property ipAddress = newProperty(0, "###.###.###.###",  MGR_INCLUDE );


  public int  getIpPort()  { return getInt(ipPort); }
  public void setIpPort( int v )  { setInt(ipPort, v, null); }
  /**
   * The port-less constructor leaves the port at this default of -1.
   */
  public static final Property ipPort = newProperty(0, -1, MGR_INCLUDE );


  ////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////

  @Override public Type getType() {return TYPE;}
  public static final Type TYPE = Sys.loadType(BDdfIpAddressPort.class);

  public BDdfIpAddressPort()
  {
    super();
  }

  public BDdfIpAddressPort(String anIpAddressIn, int anIpPortIn)
  {
    super();
    setIpAddress(anIpAddressIn);
    setIpPort(anIpPortIn);
  }

  // allow arguments (int,string)
  public BDdfIpAddressPort(int anIpPortIn, String anIpAddressIn)
  {
    // Delegates so that both argument orders build the same struct.
    this(anIpAddressIn, anIpPortIn);
  }

  public BDdfIpAddressPort(int anIpPortIn)
  {
    super();
    setIpPort(anIpPortIn);
  }

  public BDdfIpAddressPort(String anIpAddressIn)
  {
    super();
    setIpAddress(anIpAddressIn);
  }

  @Override
  public synchronized boolean equivalent(Object obj)
  {
    if (obj == null) return false;
    // The exact class must match, so a subclass holding the same values is not equivalent.
    if (obj.getClass() != getClass()) return false;

    BDdfIpAddressPort otherAddr = (BDdfIpAddressPort)obj;
    return (otherAddr.getIpPort() == getIpPort() && otherAddr.getIpAddress().equals(getIpAddress()));
  }

  public InetAddress getInetAddress()
    throws UnknownHostException
  {
    // The DEFAULT marker from BDdfIpAdapter means the station's own host. Any other string goes to
    // InetAddress.getByName, which throws UnknownHostException when the name cannot be resolved.
    if (getIpAddress().equals(BDdfIpAdapter.DEFAULT_IP_ADDR)) 
    {
      return Sys.getLocalHost(null);
    }
    else
    {
      return InetAddress.getByName( getIpAddress());
    }
  }
  
}
