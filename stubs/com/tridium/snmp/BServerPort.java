/* Stand-in for the SNMP driver's server port: the public port a network listens on. */
package com.tridium.snmp;

import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BServerPort
  extends BStruct
{
  public static final Property publicServerPort = newProperty(0, 0, null);
  public int getPublicServerPort() { return getInt(publicServerPort); }
  public void setPublicServerPort(int v) { setInt(publicServerPort, v, null); }

  public BServerPort() { }
  public BServerPort(int port) { setPublicServerPort(port); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BServerPort.class);
}
