/* Stand-in for the LON driver's enum data element. */
package javax.baja.lonworks.londata;

import javax.baja.sys.*;

public final class BLonEnum
  extends BLonPrimitive
{
  public static BLonEnum make(Object value) { return new BLonEnum(String.valueOf(value)); }
  private BLonEnum(String value) { super(value); }
  public BObject decodeFromString(String s) { return new BLonEnum(s); }

  public static final BLonEnum DEFAULT = new BLonEnum("");

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLonEnum.class);
}
