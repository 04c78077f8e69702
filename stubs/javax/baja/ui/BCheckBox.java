/* Stand-in for the host's check box: its text and whether it is selected; a press fires actionPerformed. */
package javax.baja.ui;

import javax.baja.sys.Sys;
import javax.baja.sys.Topic;
import javax.baja.sys.Type;

public class BCheckBox
  extends BWidget
{
  public static final Topic actionPerformed = newTopic(0, null);

  public BCheckBox(String text) { this.text = text; }

  public boolean isSelected() { return selected; }
  public void setSelected(boolean selected) { this.selected = selected; }

  /** A user's press: the selection flips and actionPerformed fires. */
  public void press()
  {
    selected = !selected;
    fire(actionPerformed, null, null);
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCheckBox.class);

  private final String text;
  private volatile boolean selected;
}
