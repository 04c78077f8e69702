/*
 * Stand-in for the host's text field: its text and whether it is editable. type(text) is the user
 * typing: it sets the text and fires textModified.
 */
package javax.baja.ui;

import javax.baja.sys.Sys;
import javax.baja.sys.Topic;
import javax.baja.sys.Type;

public class BTextField
  extends BWidget
{
  public static final Topic textModified = newTopic(0, null);

  public BTextField(String text) { this.text = text; }

  public String getText() { return text; }
  public void setText(String text) { this.text = text; }
  public boolean isEditable() { return editable; }
  public void setEditable(boolean editable) { this.editable = editable; }

  public void type(String text)
  {
    if (!editable) throw new IllegalStateException("The field is not editable");
    this.text = text;
    fire(textModified, null, null);
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTextField.class);

  private volatile String text;
  private volatile boolean editable = true;
}
