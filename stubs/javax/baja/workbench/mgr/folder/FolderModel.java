/* Stand-in for the folder manager's model: with all descendants on, the rows of nested folders are shown too. */
package javax.baja.workbench.mgr.folder;

import java.util.List;

import javax.baja.sys.BComponent;
import javax.baja.sys.Type;
import javax.baja.util.BFolder;
import javax.baja.workbench.mgr.BAbstractManager;
import javax.baja.workbench.mgr.MgrModel;

public abstract class FolderModel
  extends MgrModel
{
  public FolderModel(BAbstractManager manager) { super(manager); }

  public Type getFolderType() { return BFolder.TYPE; }

  public boolean isAllDescendants() { return allDescendants; }
  public void setAllDescendants(boolean b) { allDescendants = b; }

  protected void collect(BComponent parent, List<BComponent> list)
  {
    for (BComponent kid : parent.getChildComponents())
    {
      if (isIncluded(kid)) list.add(kid);
      if (allDescendants && kid.getType().is(getFolderType())) collect(kid, list);
    }
  }

  private boolean allDescendants;
}
