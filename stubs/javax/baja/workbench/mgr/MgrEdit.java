/*
 * Stand-in for the manager's edit dialog over a set of rows. invoke opens it (answered like any
 * dialog); on OK commit validates every row (validate refuses a row by throwing), then saves the
 * edited cells of the editable columns onto the rows' components and adds the new ones to the add
 * container through the model.
 */
package javax.baja.workbench.mgr;

import java.util.ArrayList;
import java.util.List;

import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.ui.BDialog;
import javax.baja.ui.CommandArtifact;

public class MgrEdit
{
  public MgrEdit(BAbstractManager manager, String label) { this.manager = manager; this.label = label; }

  public BAbstractManager getManager() { return manager; }

  public MgrEditRow addRow(BComponent target) { return addRow(target, null); }

  public MgrEditRow addRow(BComponent target, Object discovery)
  {
    MgrEditRow row = new MgrEditRow(this, target, discovery);
    rows.add(row);
    return row;
  }

  public MgrEditRow[] getRows() { return rows.toArray(new MgrEditRow[0]); }

  /** Where new rows go: the component the manager shows. */
  public BComponent getAddContainer() { return (BComponent)manager.getCurrentValue(); }

  public CommandArtifact invoke(Context cx)
    throws Exception
  {
    if (BDialog.open(manager, label, this, BDialog.OK | BDialog.CANCEL) != BDialog.OK) return null;
    return commit();
  }

  public void validate(MgrEditRow row) throws Exception { }

  public CommandArtifact commit()
    throws Exception
  {
    for (MgrEditRow row : rows) validate(row);
    List<MgrEditRow> fresh = new ArrayList<>();
    for (MgrEditRow row : rows)
    {
      row.save(null);
      if (row.getTarget().getParent() == null) fresh.add(row);
    }
    if (fresh.isEmpty()) return null;
    return manager.getModel().addInstances(fresh.toArray(new MgrEditRow[0]), null);
  }

  private final BAbstractManager manager;
  private final String label;
  private final List<MgrEditRow> rows = new ArrayList<>();
}
