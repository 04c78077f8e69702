/* Stand-in for the host's button: the command it invokes when pressed. */
package javax.baja.ui;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BButton
  extends BWidget
{
  public BButton() { this(null); }
  public BButton(Command command) { this.command = command; }

  public String getText() { return text; }
  public void setText(String text) { this.text = text; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BButton.class);

  private final Command command;
  private String text;
}
