/*
 * Stand-in for the DDF framework's discover parameters: the discovery loop runs from getFirst,
 * by getNext, while not isAfter(getLast), one discover request each.
 */
package com.tridium.ddf.identify;

import javax.baja.sys.Type;

public interface BIDdfDiscoverParams
{
  Type getDiscoverRequestType();
  Type getDiscoveryLeafType();
  BIDdfDiscoverParams getFirst();
  BIDdfDiscoverParams getLast();
  BIDdfDiscoverParams getNext();
  boolean isAfter(BIDdfDiscoverParams other);
}
