/* Stand-in for the LON driver's string data element. */
package javax.baja.lonworks.londata;

import javax.baja.sys.*;

public final class BLonString
  extends BLonPrimitive
{
  public static BLonString make(Object value) { return new BLonString(String.valueOf(value)); }
  private BLonString(String value) { super(value); }
  public BObject decodeFromString(String s) { return new BLonString(s); }

  public static final BLonString DEFAULT = new BLonString("");

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLonString.class);
}
