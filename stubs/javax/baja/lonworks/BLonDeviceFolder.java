/* Stand-in for the LON driver's device folder. */
package javax.baja.lonworks;

import javax.baja.driver.BDeviceFolder;
import javax.baja.driver.BDeviceNetwork;
import javax.baja.driver.BIDeviceFolder;
import javax.baja.sys.*;

public class BLonDeviceFolder
  extends BDeviceFolder
  implements BIDeviceFolder
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLonDeviceFolder.class);

  public BDeviceNetwork getNetwork()
  {
    BComplex p = getParent();
    while (p != null && !(p instanceof BDeviceNetwork)) p = p.getParent();
    return (BDeviceNetwork)p;
  }
}
