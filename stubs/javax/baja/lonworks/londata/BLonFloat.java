/* Stand-in for the LON driver's float data element. */
package javax.baja.lonworks.londata;

import javax.baja.sys.*;

public final class BLonFloat
  extends BLonPrimitive
{
  public static BLonFloat make(Object value) { return new BLonFloat(String.valueOf(value)); }
  private BLonFloat(String value) { super(value); }
  public BObject decodeFromString(String s) { return new BLonFloat(s); }

  public static final BLonFloat DEFAULT = new BLonFloat("");

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLonFloat.class);
}
