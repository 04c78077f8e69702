/* Stand-in for the host's table selection: one selected row, or -1. */
package javax.baja.ui.table;

public class TableSelection
{
  public int getRow() { return row; }
  public void select(int row) { this.row = row; }

  private volatile int row = -1;
}
