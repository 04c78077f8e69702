/*
 * Stand-in for the manager's table: its rows (the model's components, or the learn table's
 * discovery objects with their children expanded), the cell values from the columns, and the
 * selection; a change of the model table's selection updates the commands.
 */
package javax.baja.workbench.mgr;

import java.util.Arrays;
import java.util.BitSet;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

public class BMgrTable
  extends BWidget
{
  public BMgrTable(MgrModel model) { this.model = model; this.learn = null; }
  BMgrTable(MgrLearn learn) { this.model = null; this.learn = learn; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BMgrTable.class);

  public void reload() { if (model != null) setRows(model.getRows()); }
  void setRows(Object[] rows) { this.rows = rows; selection.bits.clear(); }

  public int getRowCount() { return rows.length; }
  public Object getRow(int i) { return rows[i]; }
  public BComponent getComponentAt(int i) { return (BComponent)rows[i]; }

  /** The cell of a row: what the column gets from the row's object. */
  public Object getValueAt(int row, int col)
  {
    MgrColumn[] cols = model != null ? model.getColumns() : learn.getColumns();
    return cols[col].get(rows[row]);
  }

  public ComponentModel getComponentModel() { return componentModel; }
  public Selection getSelection() { return selection; }

  public BComponent[] getSelectedComponents()
  {
    return Arrays.stream(selection.getRows()).mapToObj(i -> rows[i]).filter(o -> o instanceof BComponent).toArray(BComponent[]::new);
  }

  public Object[] getSelectedObjects() { return Arrays.stream(selection.getRows()).mapToObj(i -> rows[i]).toArray(); }

  public class ComponentModel
  {
    public int getRowCount() { return rows.length; }
  }

  public class Selection
  {
    public void select(int row, boolean add) { if (!add) bits.clear(); bits.set(row); changed(); }
    private void changed() { if (model != null) model.getManager().getController().updateCommands(); }
    public int[] getRows() { return bits.stream().filter(i -> i < rows.length).toArray(); }
    private final BitSet bits = new BitSet();
  }

  private final MgrModel model;
  private final MgrLearn learn;
  private Object[] rows = new Object[0];
  private final Selection selection = new Selection();
  private final ComponentModel componentModel = new ComponentModel();
}
