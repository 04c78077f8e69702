/* Stand-in for the LON driver's simple data element. */
package javax.baja.lonworks.londata;

import javax.baja.sys.*;

public final class BLonSimple
  extends BLonPrimitive
{
  private BLonSimple(String value) { super(value); }
  public BObject decodeFromString(String s) { return new BLonSimple(s); }

  public static final BLonSimple DEFAULT = new BLonSimple("");

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLonSimple.class);
}
