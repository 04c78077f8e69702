/* Stand-in for the host's check box: its text and whether it is selected. */
package javax.baja.ui;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BCheckBox
  extends BWidget
{
  public BCheckBox(String text) { this(text, false); }
  public BCheckBox(String text, boolean selected) { this.text = text; this.selected = selected; }

  public String getText() { return text; }
  public boolean isSelected() { return selected; }
  public void setSelected(boolean selected) { this.selected = selected; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCheckBox.class);

  private final String text;
  private boolean selected;
}
