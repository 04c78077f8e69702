/* Stand-in for the LON driver's biginteger data element. */
package javax.baja.lonworks.londata;

import javax.baja.sys.*;

public final class BLonBigInteger
  extends BLonPrimitive
{
  private BLonBigInteger(String value) { super(value); }
  public BObject decodeFromString(String s) { return new BLonBigInteger(s); }

  public static final BLonBigInteger DEFAULT = new BLonBigInteger("");

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLonBigInteger.class);
}
