/* Stand-in for the host's grid pane: children in rows of columnCount. */
package javax.baja.ui.pane;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

public class BGridPane
  extends BPane
{
  public BGridPane() { }
  public BGridPane(int columns) { columnCount = columns; }
  public BGridPane(int columns, BWidget[] kids) { columnCount = columns; for (BWidget w : kids) add(null, w); }

  public void setColumnCount(int n) { columnCount = n; }
  /**
   * Gaps, alignments and row coloring are ignored here; the host's grid applies them.
   */
  public void setRowGap(double gap) { }
  public void setHalign(javax.baja.ui.enums.BHalign a) { }
  public void setValign(javax.baja.ui.enums.BValign a) { }
  public void setRowAlign(javax.baja.ui.enums.BValign a) { }
  public void setColumnGap(int gap) { }
  public void setColorRows(boolean b) { }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BGridPane.class);

  private int columnCount = 1;
}
