/* Stand-in for the device manager's model: devices, with device folders as the folders. */
package javax.baja.driver.ui.device;

import javax.baja.driver.BDeviceFolder;
import javax.baja.sys.Type;
import javax.baja.workbench.mgr.BAbstractManager;
import javax.baja.workbench.mgr.folder.FolderModel;

public abstract class DeviceModel
  extends FolderModel
{
  public DeviceModel(BAbstractManager manager) { super(manager); }

  public Type getFolderType() { return BDeviceFolder.TYPE; }
}
