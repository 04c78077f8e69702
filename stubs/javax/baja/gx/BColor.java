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

  public static final BColor grey = new BColor(0x808080);

  private BColor(int rgb) { this.rgb = rgb; }
  private BColor(int rgb, int alpha) { this.rgb = rgb; this.alpha = alpha; }

  public static BColor make(int red, int green, int blue) { return make(red, green, blue, 255); }
  public static BColor make(int red, int green, int blue, int alpha) { return new BColor(((red & 0xFF) << 16) | ((green & 0xFF) << 8) | (blue & 0xFF), alpha & 0xFF); }
  public int getRed() { return (rgb >> 16) & 0xFF; }
  public int getGreen() { return (rgb >> 8) & 0xFF; }
  public int getBlue() { return rgb & 0xFF; }
  public int getAlpha() { return alpha; }
  public BBrush toBrush() { return BBrush.make(this); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BColor.class);

  private final int rgb;
  private int alpha = 255;
}
