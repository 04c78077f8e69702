/*
 * Holds the network's device discovery settings in one slot, discoverParameters, whose default
 * value is a new BInfinityDeviceDiscoverParams.
 */
package com.tridium.andoverInfinity.discover;

import com.tridium.andoverInfinity.identify.BInfinityDeviceDiscoverParams;
import com.tridium.ddf.discover.BDdfDiscoveryPreferences;
import com.tridium.ddf.identify.BIDdfDiscoverParams;

import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The network's device discovery preferences: the discover params the device discovery starts from.
 */
public class BInfinityDeviceDiscoveryPreferences
  extends BDdfDiscoveryPreferences
{
  public static final Property discoverParameters = newProperty(0, new BInfinityDeviceDiscoverParams(), null);
  /**
   * The getter returns the framework's interface type, while the setter takes only the Infinity
   * device params, so callers of setDiscoverParameters can store only those.
   */
  public BIDdfDiscoverParams getDiscoverParameters() { return (BIDdfDiscoverParams)get(discoverParameters); }
  public void setDiscoverParameters(BInfinityDeviceDiscoverParams v) { set(discoverParameters, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BInfinityDeviceDiscoveryPreferences.class);
}
