/* Stand-in for the driver's point manager view: a folder manager of proxy points. */
package javax.baja.driver.ui.point;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.workbench.mgr.folder.BFolderManager;

public abstract class BPointManager
  extends BFolderManager
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPointManager.class);
}
