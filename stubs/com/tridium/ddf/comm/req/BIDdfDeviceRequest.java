/* Stand-in for the DDF framework's requests addressed to a device (ping, point discovery): the host hands them the device's id. */
package com.tridium.ddf.comm.req;

import com.tridium.ddf.identify.BDdfIdParams;

public interface BIDdfDeviceRequest
  extends BIDdfRequest
{
  void setDeviceId(BDdfIdParams deviceId);
}
