/* Stand-in for the host's table: its model and selection; nothing is drawn. */
package javax.baja.ui.table;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

public class BTable
  extends BWidget
{
  public BTable(TableModel model) { this.model = model; }

  public TableModel getModel() { return model; }
  public TableSelection getSelection() { return selection; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTable.class);

  private final TableModel model;
  private final TableSelection selection = new TableSelection();
}
