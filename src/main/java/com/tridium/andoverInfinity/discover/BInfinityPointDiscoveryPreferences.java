/*
 * Holds a device's point discovery settings in one slot, discoverParameters, whose default value
 * is a new BInfinityPointDiscoverParams.
 */
package com.tridium.andoverInfinity.discover;

import com.tridium.andoverInfinity.identify.BInfinityPointDiscoverParams;
import com.tridium.ddf.discover.BDdfDiscoveryPreferences;
import com.tridium.ddf.identify.BIDdfDiscoverParams;

import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A device's point discovery preferences: the discover params the point discovery starts from.
 */
public class BInfinityPointDiscoveryPreferences
  extends BDdfDiscoveryPreferences
{
  public static final Property discoverParameters = newProperty(0, new BInfinityPointDiscoverParams(), null);
  /**
   * The getter returns the framework's interface type, while the setter takes only the Infinity
   * point params, so callers of setDiscoverParameters can store only those.
   */
  public BIDdfDiscoverParams getDiscoverParameters() { return (BIDdfDiscoverParams)get(discoverParameters); }
  public void setDiscoverParameters(BInfinityPointDiscoverParams v) { set(discoverParameters, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BInfinityPointDiscoveryPreferences.class);
}
