/* Stand-in for the LON driver's device: its device data and its proxy points. */
package javax.baja.lonworks;

import javax.baja.lonworks.datatypes.BDeviceData;
import javax.baja.sys.*;

public class BLonDevice
  extends javax.baja.driver.BDevice
{
  public static final Property deviceData = newProperty(0, new BDeviceData(), null);
  public BDeviceData getDeviceData() { return (BDeviceData)get(deviceData); }

  public static final Property points = newProperty(0, new BLonPointDeviceExt(), null);
  public BLonPointDeviceExt getPoints() { return (BLonPointDeviceExt)get(points); }

  /** The station's own LON interface node. */
  public static final Property local = newProperty(Flags.READONLY, false, null);
  public boolean isLocal() { return getBoolean(local); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLonDevice.class);

  public Type getNetworkType() { return BLonNetwork.TYPE; }
}
