/*
 * Stand-in for the platform's TCP/IP service: the host's network settings, whose adapters are read
 * from this machine's own network interfaces the first time they are asked for. A run that wants
 * the service adds one to the station, where Sys.getService finds it.
 */
package com.tridium.platform.tcpip;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

import javax.baja.sys.BComponent;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BTcpIpPlatformService
  extends BComponent
{
  public static final Property settings = newProperty(0, new BTcpIpHostSettings(), null);
  public BTcpIpHostSettings getSettings() { return (BTcpIpHostSettings)get(settings); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTcpIpPlatformService.class);

  /** Reads the adapters once: name as id, display name as description, first IPv4 address, up as enabled. */
  public synchronized void checkPropertiesLoaded()
  {
    if (loaded) return;
    try
    {
      for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces()))
      {
        String ip = "";
        for (InetAddress a : Collections.list(ni.getInetAddresses())) if (ip.isEmpty() && a instanceof Inet4Address) ip = a.getHostAddress();
        getSettings().getAdapters().add(ni.getName(), new BTcpIpAdapterSettings(ni.getName(), ni.getDisplayName(), ip, ni.isUp()));
      }
    }
    catch (SocketException e)
    {
      throw new BajaRuntimeException(e);
    }
    loaded = true;
  }

  private boolean loaded;
}
