/*
 * Stand-in for the manager's model: its columns, its table, and the rows it shows, the loaded
 * component's children of the include types. New rows are made from the new types and added to
 * the edit's add container.
 */
package javax.baja.workbench.mgr;

import java.util.ArrayList;
import java.util.List;

import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Type;
import javax.baja.ui.CommandArtifact;

public abstract class MgrModel
{
  public MgrModel(BAbstractManager manager) { this.manager = manager; }

  public BAbstractManager getManager() { return manager; }

  protected abstract MgrColumn[] makeColumns();
  public MgrColumn[] getColumns() { if (columns == null) columns = makeColumns(); return columns; }

  protected BMgrTable makeTable() { return new BMgrTable(this); }
  public BMgrTable getTable() { if (table == null) table = makeTable(); return table; }

  public Type[] getIncludeTypes() { return new Type[] { BComponent.TYPE }; }
  public MgrTypeInfo[] getNewTypes() { return new MgrTypeInfo[0]; }

  public BComponent newInstance(MgrTypeInfo type) throws Exception { return type.newInstance(); }

  public CommandArtifact addInstances(MgrEditRow[] rows, Context cx)
    throws Exception
  {
    for (MgrEditRow row : rows) row.getEdit().getAddContainer().add(row.getName(), row.getTarget());
    return null;
  }

  public void load(BComponent target) { this.target = target; getTable().reload(); }

  public BComponent[] getRows()
  {
    List<BComponent> list = new ArrayList<>();
    if (target != null) collect(target, list);
    return list.toArray(new BComponent[0]);
  }

  protected void collect(BComponent parent, List<BComponent> list)
  {
    for (BComponent kid : parent.getChildComponents()) if (isIncluded(kid)) list.add(kid);
  }

  public boolean isIncluded(BComponent c)
  {
    for (Type t : getIncludeTypes()) if (c.getType().is(t)) return true;
    return false;
  }

  private final BAbstractManager manager;
  private MgrColumn[] columns;
  private BMgrTable table;
  private BComponent target;
}
