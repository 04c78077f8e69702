/* Stand-in for the host's insets: top, right, bottom and left margins. */
package javax.baja.gx;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BInsets
  extends BObject
{
  public static BInsets make(double top, double right, double bottom, double left) { return new BInsets(top, right, bottom, left); }
  public BInsets(double top, double right, double bottom, double left) { this.top = top; this.right = right; this.bottom = bottom; this.left = left; }

  public static final BInsets DEFAULT = new BInsets(0, 0, 0, 0);

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BInsets.class);

  public final double top, right, bottom, left;
}
