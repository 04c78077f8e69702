/* Stand-in for the host's image: kept as the ord it was made from. */
package javax.baja.gx;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BImage
  extends BObject
{
  public static BImage make(String ord) { return new BImage(ord); }
  private BImage(String ord) { this.ord = ord; }
  public String toString() { return ord; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BImage.class);

  private final String ord;
}
