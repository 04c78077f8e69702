/* Stand-in for the host's label: its text and font. */
package javax.baja.ui;

import javax.baja.gx.BFont;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BLabel
  extends BWidget
{
  public BLabel() { this("", (BFont)null); }
  public BLabel(String text, BFont font) { this.text = text; this.font = font; }
  public BLabel(String text) { this(text, (BFont)null); }
  /**
   * The halign argument is ignored here, unlike the host's label.
   */
  public BLabel(String text, javax.baja.ui.enums.BHalign halign) { this(text, (BFont)null); }
  public BLabel(javax.baja.gx.BImage image, String text, BFont font) { this(text, font); this.image = image; }

  public String getText() { return text; }
  public void setValign(javax.baja.ui.enums.BValign valign) { this.valign = valign; }
  public void setWordWrapEnabled(boolean wrap) { this.wrap = wrap; }
  /**
   * The brush is ignored here, unlike the host's label.
   */
  public void setForeground(javax.baja.gx.BBrush brush) { }
  public void setBackground(javax.baja.gx.BBrush brush) { background = brush; }
  public void setHalign(javax.baja.ui.enums.BHalign halign) { this.halign = halign; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLabel.class);

  private final String text;
  private final BFont font;
  private javax.baja.gx.BImage image;
  private javax.baja.ui.enums.BValign valign;
  private boolean wrap;
  private javax.baja.gx.BBrush background;
  private javax.baja.ui.enums.BHalign halign;
}
