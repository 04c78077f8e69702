/* Stand-in for the host's image: the icon it is made from; nothing is drawn. */
package javax.baja.gx;

import javax.baja.sys.BIcon;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BImage
  extends BObject
{
  public static BImage make(BIcon icon) { return new BImage(icon); }
  private BImage(BIcon icon) { this.icon = icon; }

  public BIcon getIcon() { return icon; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BImage.class);

  private final BIcon icon;
}
