/* Stand-in for the LON driver's enum proxy extension. */
package javax.baja.lonworks.proxy;

import javax.baja.sys.*;

public class BLonEnumProxyExt
  extends BLonProxyExt
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLonEnumProxyExt.class);
}
