/* Stand-in for the host's edge pane: center, top, bottom, left and right widgets. */
package javax.baja.ui.pane;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

public class BEdgePane
  extends BPane
{
  public BEdgePane() { }

  public BEdgePane(BWidget top, BWidget right, BWidget bottom, BWidget left, BWidget center)
  {
    put("top", top);
    put("right", right);
    put("bottom", bottom);
    put("left", left);
    put("center", center);
  }

  public void setCenter(BWidget w) { put("center", w); }
  public void setBottom(BWidget w) { put("bottom", w); }
  public void setTop(BWidget w) { put("top", w); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BEdgePane.class);
}
