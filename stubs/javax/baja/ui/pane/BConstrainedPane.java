/* Stand-in for the host's constrained pane: one content widget; its sizes are taken and nothing is laid out. */
package javax.baja.ui.pane;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

public class BConstrainedPane
  extends BPane
{
  public BConstrainedPane(BWidget content) { put("content", content); }

  public void setMaxWidth(double w) { }
  public void setFixedSize(double w, double h) { }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BConstrainedPane.class);
}
