/* Stand-in for the host's color: red, green and blue. */
package javax.baja.gx;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BColor
  extends BObject
{
  public static final BColor black = new BColor(0x000000);
  public static final BColor white = new BColor(0xFFFFFF);
  public static final BColor cornflowerBlue = new BColor(0x6495ED);
  public static final BColor darkGrey = new BColor(0xA9A9A9);

  private BColor(int rgb) { this.rgb = rgb; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BColor.class);

  private final int rgb;
}
