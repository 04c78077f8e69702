/* Stand-in for the driver's device manager view: a folder manager of devices. */
package javax.baja.driver.ui.device;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.workbench.mgr.folder.BFolderManager;

public abstract class BDeviceManager
  extends BFolderManager
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDeviceManager.class);
}
