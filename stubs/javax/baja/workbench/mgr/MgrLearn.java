/*
 * Stand-in for the manager's learn (discovery) table: its roots, shown with their children
 * expanded where the learn allows, the columns read from the discovery objects, and the hooks
 * that make database rows from discovery objects and tell which already exist.
 */
package javax.baja.workbench.mgr;

import java.util.ArrayList;
import java.util.List;

import javax.baja.gx.BImage;
import javax.baja.sys.BComponent;

public abstract class MgrLearn
{
  public MgrLearn(BAbstractManager manager) { this.manager = manager; }

  public BAbstractManager getManager() { return manager; }

  protected abstract MgrColumn[] makeColumns();
  public MgrColumn[] getColumns() { if (columns == null) columns = makeColumns(); return columns; }

  public BMgrTable getTable() { return table; }

  public void load(BComponent target) { }

  public void updateRoots(Object[] roots)
  {
    this.roots = roots;
    List<Object> rows = new ArrayList<>();
    expand(roots, 0, rows);
    table.setRows(rows.toArray());
  }

  private void expand(Object[] a, int depth, List<Object> rows)
  {
    for (Object o : a)
    {
      rows.add(o);
      if (isDepthExpandable(depth) && hasChildren(o)) expand(getChildren(o), depth + 1, rows);
    }
  }

  public Object[] getRoots() { return roots; }

  public boolean isDepthExpandable(int depth) { return false; }
  public boolean hasChildren(Object discovery) { return false; }
  public Object[] getChildren(Object discovery) { return new Object[0]; }
  public BImage getIcon(Object discovery) { return null; }
  public MgrTypeInfo[] toTypes(Object discovery) throws Exception { return new MgrTypeInfo[0]; }
  public void toRow(Object discovery, MgrEditRow row) throws Exception { }
  public boolean isExisting(Object discovery, BComponent component) { return false; }

  /** The row of the model that the discovery object already exists as, else null. */
  public BComponent getExisting(Object discovery)
  {
    for (BComponent c : manager.getModel().getRows()) if (isExisting(discovery, c)) return c;
    return null;
  }

  private final BAbstractManager manager;
  private MgrColumn[] columns;
  private Object[] roots = new Object[0];
  private final BMgrTable table = new BMgrTable(this);
}
