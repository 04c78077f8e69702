/* Stand-in for the LON driver's double data element. */
package javax.baja.lonworks.londata;

import javax.baja.sys.*;

public final class BLonDouble
  extends BLonPrimitive
{
  private BLonDouble(String value) { super(value); }
  public BObject decodeFromString(String s) { return new BLonDouble(s); }

  public static final BLonDouble DEFAULT = new BLonDouble("");

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLonDouble.class);
}
