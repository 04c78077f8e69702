/* Stand-in for the DDF framework's point device extension: point discovery from its discovery preferences. */
package com.tridium.ddf;

import com.tridium.ddf.discover.BDdfDiscoveryJob;
import com.tridium.ddf.discover.BDdfDiscoveryPreferences;
import com.tridium.ddfSerial.BDdfSerialDevice;
import com.tridium.ddfSerial.BDdfSerialNetwork;

import javax.baja.driver.point.BPointDeviceExt;
import javax.baja.naming.BOrd;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BDdfPointDeviceExt
  extends BPointDeviceExt
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDdfPointDeviceExt.class);

  public abstract BDdfDiscoveryPreferences getDiscoveryPreferences();

  public BOrd submitDiscoveryJob()
  {
    BDdfSerialDevice device = (BDdfSerialDevice)getDevice();
    BDdfSerialNetwork network = (BDdfSerialNetwork)device.getNetwork();
    return new BDdfDiscoveryJob(network.getDdfCommunicator(), getDiscoveryPreferences().getDiscoverParameters(), device.getDeviceId()).submit(null);
  }
}
