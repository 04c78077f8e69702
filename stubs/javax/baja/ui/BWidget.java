/* Stand-in for the host's widget: renders nothing; it holds its children and which widget has the focus. */
package javax.baja.ui;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BWidget
  extends BComponent
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWidget.class);

  public void requestFocus() { focus = this; }

  private static volatile BWidget focus;
}
