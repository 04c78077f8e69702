/* Stand-in for the host's image: kept as the ord or the icon it is made from; nothing is drawn. */
package javax.baja.gx;

import javax.baja.sys.BIcon;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BImage
  extends BObject
{
  public static BImage make(String ord) { return new BImage(ord, null); }
  public static BImage make(BIcon icon) { return new BImage(null, icon); }
  private BImage(String ord, BIcon icon) { this.ord = ord; this.icon = icon; }

  public BIcon getIcon() { return icon; }
  public String toString() { return ord != null ? ord : String.valueOf(icon); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BImage.class);

  private final String ord;
  private final BIcon icon;
}
