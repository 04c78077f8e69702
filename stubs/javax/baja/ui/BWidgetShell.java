/* Stand-in for the host's widget shell: the top of a widget tree; a widget finds it by its parents. */
package javax.baja.ui;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BWidgetShell
  extends BWidget
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWidgetShell.class);
}
