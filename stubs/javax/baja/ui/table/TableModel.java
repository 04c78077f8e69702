/* Stand-in for the host's table model: rows and columns a table shows. */
package javax.baja.ui.table;

import javax.baja.gx.BImage;

public abstract class TableModel
{
  public abstract int getRowCount();
  public abstract int getColumnCount();
  public abstract String getColumnName(int col);
  public abstract Object getValueAt(int row, int col);
  public BImage getRowIcon(int row) { return null; }
}
