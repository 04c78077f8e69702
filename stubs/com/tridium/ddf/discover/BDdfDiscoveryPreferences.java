/* Stand-in for the DDF framework's discovery preferences: they carry the discover parameters the discovery starts from. */
package com.tridium.ddf.discover;

import com.tridium.ddf.identify.BIDdfDiscoverParams;

import javax.baja.sys.BStruct;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BDdfDiscoveryPreferences
  extends BStruct
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDdfDiscoveryPreferences.class);

  public abstract BIDdfDiscoverParams getDiscoverParameters();
}
