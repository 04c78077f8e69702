/*
 * Stand-in for the host's check box: whether it is selected and enabled. click() (or
 * press()) is the user clicking it: it flips the selection and fires actionPerformed.
 */
package javax.baja.ui;

import javax.baja.sys.Sys;
import javax.baja.sys.Topic;
import javax.baja.sys.Type;

public class BCheckBox
  extends BWidget
{
  public static final Topic actionPerformed = newTopic(0, null);

  public BCheckBox(String text) { this(text, false); }
  public BCheckBox(String text, boolean selected) { this.selected = selected; }

  public boolean isSelected() { return selected; }
  public void setSelected(boolean selected) { this.selected = selected; }

  public void click()
  {
    if (!isEnabled()) throw new IllegalStateException("The check box is disabled");
    selected = !selected;
    fire(actionPerformed, null, null);
  }

  /** A user's press: the selection flips and actionPerformed fires. */
  public void press() { click(); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCheckBox.class);

  private volatile boolean selected;
}
