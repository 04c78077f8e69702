package com.tridium.nss;

import javax.baja.license.Feature;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BIService;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BSecurityService is the station service of the security dashboard. The dashboard providers are
 * agents on it, and its settings tell how the system dashboard links to stations and whether the
 * imported dashboard data is saved with the station.
 */
@NiagaraType
@NiagaraProperties({
  @NiagaraProperty(
    name = "enabled",
    type = "boolean",
    defaultValue = "true"
  ),
  @NiagaraProperty(
    name = "stationLinkConfig",
    type = "BSystemDashboardStationLinkMode",
    defaultValue = "BSystemDashboardStationLinkMode.local"
  ),
  @NiagaraProperty(
    name = "saveDashboardDataToBog",
    type = "boolean",
    defaultValue = "false"
  )
})
public class BSecurityService extends BComponent implements BIService
{
////////////////////////////////////////////////////////////////
// Property "enabled"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code enabled} property.
   * @see #getEnabled
   * @see #setEnabled
   */
  public static final Property enabled = newProperty(0, true, null);

  /**
   * Get the {@code enabled} property.
   * @see #enabled
   */
  public boolean getEnabled() { return getBoolean(enabled); }

  /**
   * Set the {@code enabled} property.
   * @see #enabled
   */
  public void setEnabled(boolean v) { setBoolean(enabled, v, null); }

////////////////////////////////////////////////////////////////
// Property "stationLinkConfig"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code stationLinkConfig} property.
   * @see #getStationLinkConfig
   * @see #setStationLinkConfig
   */
  public static final Property stationLinkConfig = newProperty(0, BSystemDashboardStationLinkMode.local, null);

  /**
   * Get the {@code stationLinkConfig} property.
   * @see #stationLinkConfig
   */
  public BSystemDashboardStationLinkMode getStationLinkConfig() { return (BSystemDashboardStationLinkMode)get(stationLinkConfig); }

  /**
   * Set the {@code stationLinkConfig} property.
   * @see #stationLinkConfig
   */
  public void setStationLinkConfig(BSystemDashboardStationLinkMode v) { set(stationLinkConfig, v, null); }

////////////////////////////////////////////////////////////////
// Property "saveDashboardDataToBog"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code saveDashboardDataToBog} property.
   * @see #getSaveDashboardDataToBog
   * @see #setSaveDashboardDataToBog
   */
  public static final Property saveDashboardDataToBog = newProperty(0, false, null);

  /**
   * Get the {@code saveDashboardDataToBog} property.
   * @see #saveDashboardDataToBog
   */
  public boolean getSaveDashboardDataToBog() { return getBoolean(saveDashboardDataToBog); }

  /**
   * Set the {@code saveDashboardDataToBog} property.
   * @see #saveDashboardDataToBog
   */
  public void setSaveDashboardDataToBog(boolean v) { setBoolean(saveDashboardDataToBog, v, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSecurityService.class);

  /**
   * The service works while it runs and is enabled.
   */
  public boolean isOperational()
  {
    return isRunning() && getEnabled();
  }

  /**
   * Asks the licence manager for the system security dashboard feature.
   * @return true only when the feature is licensed
   */
  public static boolean isSystemSecurityDashboardLicensed()
  {
    try
    {
      Feature feature = Sys.getLicenseManager().getFeature("tridium", "securityDashboard");
      feature.check();
      return true;
    }
    catch (Exception e)
    {
      return false;
    }
  }
}
