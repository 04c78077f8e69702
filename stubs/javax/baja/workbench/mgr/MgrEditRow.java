/* Stand-in for a row of the manager's edit dialog: its component, discovery object, name and edited cells. */
package javax.baja.workbench.mgr;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.baja.sys.BComponent;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;

public class MgrEditRow
{
  MgrEditRow(MgrEdit edit, BComponent target, Object discovery) { this.edit = edit; this.target = target; this.discovery = discovery; }

  public MgrEdit getEdit() { return edit; }
  public BAbstractManager getManager() { return edit.getManager(); }
  public BComponent getTarget() { return target; }
  public Object getDiscovery() { return discovery; }

  public String getName()
  {
    if (target.getName() != null) return target.getName();
    return defaultName != null ? defaultName : target.getType().getTypeName();
  }

  public void setDefaultName(String name) { defaultName = name; }

  /** The edited cell, else what the column shows for the component. */
  public BValue getCell(MgrColumn col)
  {
    if (cells.containsKey(col)) return cells.get(col);
    Object v = col.get(target);
    return v instanceof BValue ? (BValue)v : null;
  }

  public void setCell(MgrColumn col, BValue value) { cells.put(col, value); }

  void save(Context cx)
  {
    for (Map.Entry<MgrColumn, BValue> e : cells.entrySet()) if (e.getKey().isEditable()) e.getKey().save(this, e.getValue(), cx);
  }

  private final MgrEdit edit;
  private final BComponent target;
  private final Object discovery;
  private String defaultName;
  private final Map<MgrColumn, BValue> cells = new LinkedHashMap<>();
}
