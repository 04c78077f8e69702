/* Stand-in for the DDF framework's discovery leaf: one discovered row, its name and the types it can become. */
package com.tridium.ddf.discover;

import javax.baja.registry.TypeInfo;

public interface BIDdfDiscoveryLeaf
{
  String getDiscoveryName();
  TypeInfo[] getValidDatabaseTypes();
}
