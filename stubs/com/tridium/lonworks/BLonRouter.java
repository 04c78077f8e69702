/* Stand-in for the LON driver's router: a device with a near side and a far side, each with its own device data. */
package com.tridium.lonworks;

import javax.baja.driver.BDevice;
import javax.baja.lonworks.BLonNetwork;
import javax.baja.lonworks.datatypes.BDeviceData;
import javax.baja.lonworks.datatypes.BNeuronId;
import javax.baja.sys.*;

public class BLonRouter
  extends BDevice
{
  public static final Property routerType = newProperty(0, "configured", null);
  public static final Property routerMode = newProperty(0, "normal", null);

  public static final Property nearDeviceData = newProperty(0, new BDeviceData(), null);
  public BDeviceData getNearDeviceData() { return (BDeviceData)get(nearDeviceData); }

  public static final Property farDeviceData = newProperty(0, new BDeviceData(), null);
  public BDeviceData getFarDeviceData() { return (BDeviceData)get(farDeviceData); }

  public BNeuronId getNeuronIdAddress() { return getNearDeviceData().getNeuronId(); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLonRouter.class);

  public Type getNetworkType() { return BLonNetwork.TYPE; }
}
