/* Stand-in for the host's text field: the text typed into it. */
package javax.baja.ui;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BTextField
  extends BWidget
{
  public BTextField(String text) { this.text = text; }

  public String getText() { return text; }
  public void setText(String text) { this.text = text; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTextField.class);

  private volatile String text;
}
