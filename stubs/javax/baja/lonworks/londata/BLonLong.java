/* Stand-in for the LON driver's long data element. */
package javax.baja.lonworks.londata;

import javax.baja.sys.*;

public final class BLonLong
  extends BLonPrimitive
{
  private BLonLong(String value) { super(value); }
  public BObject decodeFromString(String s) { return new BLonLong(s); }

  public static final BLonLong DEFAULT = new BLonLong("");

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLonLong.class);
}
