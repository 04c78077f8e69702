/* Stand-in for the platform's TCP/IP host settings: the host's network adapters. */
package com.tridium.platform.tcpip;

import javax.baja.sys.BStruct;
import javax.baja.sys.BVector;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BTcpIpHostSettings
  extends BStruct
{
  public static final Property adapters = newProperty(0, new BVector(), null);
  public BVector getAdapters() { return (BVector)get(adapters); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTcpIpHostSettings.class);
}
