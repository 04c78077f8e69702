/* Stand-in for the LON driver's boolean proxy extension. */
package javax.baja.lonworks.proxy;

import javax.baja.sys.*;

public class BLonBooleanProxyExt
  extends BLonProxyExt
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLonBooleanProxyExt.class);
}
