/* Stand-in for the host's view in the desktop tool: no state is kept; clearModified is taken. */
package javax.baja.workbench.view;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

public class BWbView
  extends BWidget
{
  public void clearModified() { }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWbView.class);

}
