/* Stand-in for the host's properties of a platform daemon's host, as the daemon reports them. */
package com.tridium.platform.daemon;

import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BHostProperties
  extends BStruct
{
  public static final Property accessLevel = newProperty(0, BDaemonAccessLevel.none, null);
  public BDaemonAccessLevel getAccessLevel() { return (BDaemonAccessLevel)get(accessLevel); }
  public void setAccessLevel(BDaemonAccessLevel v) { set(accessLevel, v, null); }

  public static final Property frameworkHome = newProperty(0, "", null);
  public String getFrameworkHome() { return getString(frameworkHome); }
  public void setFrameworkHome(String v) { setString(frameworkHome, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHostProperties.class);
}
