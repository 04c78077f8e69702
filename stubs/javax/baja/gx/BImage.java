/* Stand-in for the host's image: the icon it is drawn from; nothing is drawn. */
package javax.baja.gx;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BImage
  extends BObject
{
  public static BImage make(javax.baja.sys.BIcon icon) { return new BImage(icon); }
  private BImage(javax.baja.sys.BIcon icon) { this.icon = icon; }

  public javax.baja.sys.BIcon getIcon() { return icon; }

  private final javax.baja.sys.BIcon icon;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BImage.class);
}
