/* Stand-in for the LON driver's integer data element. */
package javax.baja.lonworks.londata;

import javax.baja.sys.*;

public final class BLonInteger
  extends BLonPrimitive
{
  private BLonInteger(String value) { super(value); }
  public BObject decodeFromString(String s) { return new BLonInteger(s); }

  public static final BLonInteger DEFAULT = new BLonInteger("");

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLonInteger.class);
}
