package com.tridium.platIEEE8021X;

import com.tridium.platcrypto.core.BCertManagerService;
import com.tridium.platform.BSystemPlatformService;

import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The station's 802.1X platform service: it keeps the host's 802.1X settings, reads them from the
 * platform daemon on poll and pushes them back with savePlatformServiceProperties. It reaches the
 * daemon through the system platform service's session.
 */
public class BIEEE8021XPlatformService
  extends BComponent
{
  ////////////////////////////////////////////////////////////////
  // Property "settings"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>settings</code> property.
   */
  public static final Property settings = newProperty(0, new BIEEE8021XHostSettings(), null);

  public BIEEE8021XHostSettings getSettings() { return (BIEEE8021XHostSettings)get(settings); }

  public void setSettings(BIEEE8021XHostSettings v) { set(settings, v, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BIEEE8021XPlatformService.class);

////////////////////////////////////////////////////////////////
// Platform
////////////////////////////////////////////////////////////////

  /**
   * Reads the settings from the platform daemon.
   */
  public void poll()
    throws Exception
  {
    IEEE8021XUtil.loadFromSession(getSettings(), getSystemPlatformService().getDaemonSession());
  }

  /**
   * Pushes the settings to the platform daemon.
   */
  public void savePlatformServiceProperties()
    throws Exception
  {
    BCertManagerService certService = (BCertManagerService)Sys.getService(BCertManagerService.TYPE);
    certService.poll();
    IEEE8021XUtil.saveToSession(getSettings(), getSystemPlatformService().getDaemonSession(), certService.getCoreCryptoManager());
  }

  private BSystemPlatformService getSystemPlatformService()
  {
    return (BSystemPlatformService)Sys.getService(BSystemPlatformService.TYPE);
  }
}
