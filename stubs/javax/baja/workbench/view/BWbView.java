/* Stand-in for the host's view in the desktop tool: its modified state. */
package javax.baja.workbench.view;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

public class BWbView
  extends BWidget
{
  public void setModified() { modified = true; }
  public boolean isModified() { return modified; }
  public void clearModified() { modified = false; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWbView.class);

  private volatile boolean modified;
}
