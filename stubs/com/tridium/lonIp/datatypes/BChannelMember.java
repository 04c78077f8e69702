/* Stand-in for the LON/IP driver's channel member: a LON/IP device by its unicast IP address and port. */
package com.tridium.lonIp.datatypes;

import javax.baja.sys.*;

public class BChannelMember
  extends BComponent
{
  public static final Property ipUcAddress = newProperty(0, "", null);
  public String getIpUcAddress() { return getString(ipUcAddress); }
  public void setIpUcAddress(String v) { setString(ipUcAddress, v, null); }

  public static final Property ipUcPort = newProperty(0, 1628, null);

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BChannelMember.class);
}
