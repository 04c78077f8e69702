/* Stand-in for the LON driver's bytearray data element. */
package javax.baja.lonworks.londata;

import javax.baja.sys.*;

public final class BLonByteArray
  extends BLonPrimitive
{
  private BLonByteArray(String value) { super(value); }
  public BObject decodeFromString(String s) { return new BLonByteArray(s); }

  public static final BLonByteArray DEFAULT = new BLonByteArray("");

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLonByteArray.class);
}
