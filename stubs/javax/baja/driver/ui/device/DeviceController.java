/* Stand-in for the device manager's controller. */
package javax.baja.driver.ui.device;

import javax.baja.workbench.mgr.BAbstractManager;
import javax.baja.workbench.mgr.folder.FolderController;

public class DeviceController
  extends FolderController
{
  public DeviceController(BAbstractManager manager) { super(manager); }
}
