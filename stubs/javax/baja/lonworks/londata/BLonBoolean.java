/* Stand-in for the LON driver's boolean data element. */
package javax.baja.lonworks.londata;

import javax.baja.sys.*;

public final class BLonBoolean
  extends BLonPrimitive
{
  public static BLonBoolean make(Object value) { return new BLonBoolean(String.valueOf(value)); }
  private BLonBoolean(String value) { super(value); }
  public BObject decodeFromString(String s) { return new BLonBoolean(s); }

  public static final BLonBoolean DEFAULT = new BLonBoolean("");

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLonBoolean.class);
}
