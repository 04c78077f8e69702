/* Stand-in for the host's grid pane: children in rows of columnCount. */
package javax.baja.ui.pane;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BGridPane
  extends BPane
{
  public BGridPane() { }
  public BGridPane(int columnCount) { this.columnCount = columnCount; }

  public void setColumnCount(int n) { columnCount = n; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BGridPane.class);

  private int columnCount = 1;
}
