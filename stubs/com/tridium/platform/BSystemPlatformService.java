/*
 * Stand-in for the station's system platform service: its session with the local platform daemon
 * (on loopback, port daemonPort); poll (and lease) read the access level the daemon grants;
 * isServiceReadonly is set by the run; reboot asks the daemon to reboot the host.
 */
package com.tridium.platform;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;

import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

import com.tridium.platform.daemon.BDaemonAccessLevel;
import com.tridium.platform.daemon.BDaemonSession;

public class BSystemPlatformService
  extends BComponent
{
  public static final Property daemonPort = newProperty(0, 0, null);
  public int getDaemonPort() { return getInt(daemonPort); }
  public void setDaemonPort(int v) { setInt(daemonPort, v, null); }

  public static final Property isServiceReadonly = newProperty(0, false, null);
  public boolean getIsServiceReadonly() { return getBoolean(isServiceReadonly); }
  public void setIsServiceReadonly(boolean v) { setBoolean(isServiceReadonly, v, null); }

  public static final Property localDaemonAccess = newProperty(0, BDaemonAccessLevel.none, null);
  public BDaemonAccessLevel getLocalDaemonAccess() { return (BDaemonAccessLevel)get(localDaemonAccess); }

  /** A new session with the local daemon. */
  public BDaemonSession getDaemonSession()
  {
    return new BDaemonSession(InetAddress.getLoopbackAddress().getHostAddress(), getDaemonPort());
  }

  public void poll() throws IOException
  {
    set(localDaemonAccess, getDaemonSession().getHostProperties().getAccessLevel(), null);
  }

  public void lease()
  {
    try { poll(); }
    catch (IOException e) { throw new UncheckedIOException(e); }
  }

  public void reboot() throws IOException { getDaemonSession().sendRebootRequest(); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSystemPlatformService.class);
}
