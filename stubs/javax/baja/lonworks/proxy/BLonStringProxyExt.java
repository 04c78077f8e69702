/* Stand-in for the LON driver's string proxy extension. */
package javax.baja.lonworks.proxy;

import javax.baja.sys.*;

public class BLonStringProxyExt
  extends BLonProxyExt
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLonStringProxyExt.class);
}
