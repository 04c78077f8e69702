/*
 * Stand-in for the LON driver's proxy extension: links a control point to one element
 * (targetName) of a LON component of the device (targetComp, a slot path below the device).
 */
package javax.baja.lonworks.proxy;

import javax.baja.driver.point.BPointDeviceExt;
import javax.baja.driver.point.BProxyExt;
import javax.baja.driver.point.BReadWriteMode;
import javax.baja.lonworks.londata.BLonData;
import javax.baja.sys.*;

public abstract class BLonProxyExt
  extends BProxyExt
{
  public static final Property targetComp = newProperty(0, "", null);
  public String getTargetComp() { return getString(targetComp); }

  public static final Property targetName = newProperty(0, "", null);
  public String getTargetName() { return getString(targetName); }

  public static final Property deviceFacets = newProperty(0, BFacets.NULL, null);
  public BFacets getDeviceFacets() { return (BFacets)get(deviceFacets); }
  public void setDeviceFacets(BFacets v) { set(deviceFacets, v, null); }

  public static final Property enabled = newProperty(0, true, null);
  public static final Property readValue = newProperty(Flags.READONLY | Flags.TRANSIENT, "", null);
  public static final Property writeValue = newProperty(Flags.READONLY | Flags.TRANSIENT, "", null);
  public static final Property linkType = newProperty(0, "none", null);
  public static final Property conversion = newProperty(0, "default", null);

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLonProxyExt.class);

  public Type getDeviceExtType() { return BPointDeviceExt.TYPE; }
  public BReadWriteMode getMode() { return BReadWriteMode.readonly; }

  /** The LON data that holds the target element. */
  public BLonData getDataPoint()
  {
    BComplex c = getDevice();
    for (String name : getTargetComp().split("/")) c = (BComplex)c.get(name);
    return (BLonData)c;
  }
}
