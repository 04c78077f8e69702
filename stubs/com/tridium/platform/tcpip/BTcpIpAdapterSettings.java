/* Stand-in for the platform's settings of one network adapter. */
package com.tridium.platform.tcpip;

import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BTcpIpAdapterSettings
  extends BStruct
{
  public static final Property adapterId = newProperty(0, "", null);
  public String getAdapterId() { return getString(adapterId); }

  public static final Property description = newProperty(0, "", null);
  public String getDescription() { return getString(description); }

  public static final Property ipAddress = newProperty(0, "", null);
  public String getIpAddress() { return getString(ipAddress); }

  public static final Property isAdapterEnabled = newProperty(0, false, null);
  public boolean getIsAdapterEnabled() { return getBoolean(isAdapterEnabled); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTcpIpAdapterSettings.class);

  public BTcpIpAdapterSettings() { }

  public BTcpIpAdapterSettings(String id, String desc, String ip, boolean enabled)
  {
    setString(adapterId, id, null);
    setString(description, desc, null);
    setString(ipAddress, ip, null);
    setBoolean(isAdapterEnabled, enabled, null);
  }
}
