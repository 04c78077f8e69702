/* Stand-in for the desktop tool's folder manager: a manager whose rows may sit in nested folders. */
package javax.baja.workbench.mgr.folder;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.workbench.mgr.BAbstractManager;
import javax.baja.workbench.mgr.MgrController;

public abstract class BFolderManager
  extends BAbstractManager
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BFolderManager.class);

  protected MgrController makeController() { return new FolderController(this); }
}
