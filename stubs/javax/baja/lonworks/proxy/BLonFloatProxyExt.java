/* Stand-in for the LON driver's float proxy extension. */
package javax.baja.lonworks.proxy;

import javax.baja.sys.*;

public class BLonFloatProxyExt
  extends BLonProxyExt
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLonFloatProxyExt.class);
}
