/* Stand-in for the point manager's controller. */
package javax.baja.driver.ui.point;

import javax.baja.workbench.mgr.BAbstractManager;
import javax.baja.workbench.mgr.folder.FolderController;

public class PointController
  extends FolderController
{
  public PointController(BAbstractManager manager) { super(manager); }
}
