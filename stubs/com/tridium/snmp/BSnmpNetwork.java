/* Stand-in for the SNMP driver's network as saved by its current version: its two server ports, for requests and for traps. */
package com.tridium.snmp;

import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BSnmpNetwork
  extends BComponent
{
  public static final Property snmpReceivePort = newProperty(0, new BServerPort(161), null);
  public BServerPort getSnmpReceivePort() { return (BServerPort)get(snmpReceivePort); }

  public static final Property snmpReceiveTrapsPort = newProperty(0, new BServerPort(162), null);
  public BServerPort getSnmpReceiveTrapsPort() { return (BServerPort)get(snmpReceiveTrapsPort); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSnmpNetwork.class);
}
