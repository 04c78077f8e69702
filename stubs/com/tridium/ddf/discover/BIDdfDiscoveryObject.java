/* Stand-in for the DDF framework's discovery object: a discovered row matched against existing ones by equivalent. */
package com.tridium.ddf.discover;

public interface BIDdfDiscoveryObject
{
  boolean equivalent(Object obj);
}
