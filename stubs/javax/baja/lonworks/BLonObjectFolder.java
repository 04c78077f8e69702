/* Stand-in for the LON driver's LON object folder: a component that groups LON components. */
package javax.baja.lonworks;

import javax.baja.sys.*;

public class BLonObjectFolder
  extends BComponent
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLonObjectFolder.class);
}
