/* Stand-in for the LON driver's LON component (a network variable): LON data that may be written to the device or not. */
package javax.baja.lonworks;

import javax.baja.lonworks.londata.BLonData;
import javax.baja.sys.*;

public class BLonComponent
  extends BLonData
{
  public static final Property writeable = newProperty(0, false, null);
  public boolean isWriteable() { return getBoolean(writeable); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLonComponent.class);

  /** The component's data: itself, unless it holds one data child. */
  public BLonData getData()
  {
    BLonData[] d = getChildren(BLonData.class);
    return d.length == 1 && getChildren(javax.baja.lonworks.londata.BLonPrimitive.class).length == 0 ? d[0] : this;
  }
}
