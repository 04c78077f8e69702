/* Stand-in for the host's button: the command it invokes when pressed. */
package javax.baja.ui;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BButton
  extends BAbstractButton
{
  public BButton() { this((Command)null); }
  public BButton(Command command) { this.command = command; }
  public BButton(javax.baja.gx.BImage image) { this((Command)null); this.image = image; }

  /**
   * Ignores the text in this stub, unlike the host's button, which shows it.
   */
  public void setText(String text) { }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BButton.class);

  private final Command command;
  private javax.baja.gx.BImage image;
}
