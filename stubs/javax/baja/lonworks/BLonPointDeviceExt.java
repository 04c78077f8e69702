/* Stand-in for the LON driver's point device extension: the device's folder of LON proxy points. */
package javax.baja.lonworks;

import javax.baja.driver.point.BPointDeviceExt;
import javax.baja.driver.point.BPointFolder;
import javax.baja.lonworks.proxy.BLonProxyExt;
import javax.baja.sys.*;

public class BLonPointDeviceExt
  extends BPointDeviceExt
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLonPointDeviceExt.class);

  public Type getDeviceType() { return BLonDevice.TYPE; }
  public Type getProxyExtType() { return BLonProxyExt.TYPE; }
  public Type getPointFolderType() { return BPointFolder.TYPE; }
}
