/*
 * Stand-in for the host's image: kept as the ord or the icon it is made from, or as encoded image
 * bytes (PNG, ...) with the size read from them; nothing is drawn.
 */
package javax.baja.gx;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.baja.sys.BIcon;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.imageio.ImageIO;

public final class BImage
  extends BObject
{
  public static BImage make(String ord) { return new BImage(ord, null); }
  public static BImage make(BIcon icon) { return new BImage(null, icon); }
  private BImage(String ord, BIcon icon) { this.ord = ord; this.icon = icon; this.encoded = null; }

  public BIcon getIcon() { return icon; }
  public String toString() { return ord != null ? ord : icon != null ? String.valueOf(icon) : "image " + width + "x" + height; }

  public static BImage make(byte[] encoded) { return new BImage(encoded.clone()); }

  private BImage(byte[] encoded)
  {
    this.ord = null;
    this.icon = null;
    this.encoded = encoded;
    try
    {
      BufferedImage img = ImageIO.read(new ByteArrayInputStream(encoded));
      if (img == null) throw new IOException("Not an image");
      width = img.getWidth();
      height = img.getHeight();
    }
    catch (IOException e)
    {
      throw new UncheckedIOException(e);
    }
  }

  public byte[] getEncoded() { return encoded == null ? null : encoded.clone(); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BImage.class);

  private final String ord;
  private final BIcon icon;
  private final byte[] encoded;
  private int width, height;
}
