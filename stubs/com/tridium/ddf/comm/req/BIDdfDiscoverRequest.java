/* Stand-in for the DDF framework's discover request: one pass of the discovery loop and the rows it found. */
package com.tridium.ddf.comm.req;

import com.tridium.ddf.discover.BIDdfDiscoveryLeaf;
import com.tridium.ddf.identify.BIDdfDiscoverParams;

public interface BIDdfDiscoverRequest
  extends BIDdfDeviceRequest
{
  void setDiscoverParameters(BIDdfDiscoverParams params);
  BIDdfDiscoveryLeaf[] getDiscoveryObjects();
}
