/*
 * Stand-in for the LON driver's network: its devices and routers, and the network management
 * (netmgmt) that works on the LON wire through the interface named by lonInterface. Its start
 * checks the lonworks licence (refused by the stand-in licence manager) and only then opens the
 * interface; runs and tests open it themselves with startComm(), behind that check.
 */
package javax.baja.lonworks;

import com.tridium.lonworks.netmgmt.BLonNetmgmt;

import javax.baja.driver.BDeviceNetwork;
import javax.baja.driver.BIDeviceFolder;
import javax.baja.license.Feature;
import javax.baja.log.Log;
import javax.baja.sys.*;

public class BLonNetwork
  extends BDeviceNetwork
  implements BIDeviceFolder
{
  public static final Property enabled = newProperty(0, true, null);
  public boolean getEnabled() { return getBoolean(enabled); }

  public static final Property lonInterface = newProperty(0, "lon1", null);
  public String getLonInterface() { return getString(lonInterface); }
  public void setLonInterface(String v) { setString(lonInterface, v, null); }

  public static final Property lonNetmgmt = newProperty(0, new BLonNetmgmt(), null);
  public BLonNetmgmt getLonNetmgmt() { return (BLonNetmgmt)get(lonNetmgmt); }
  public BLonNetmgmt netmgmt() { return getLonNetmgmt(); }

  public static final Topic deviceChange = newTopic(0, null);

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLonNetwork.class);

  public Feature getLicenseFeature() { return Sys.getLicenseManager().getFeature("tridium", "lonworks"); }

  public void started()
    throws Exception
  {
    super.started();
    if (isLicensed()) startComm();
  }

  /** Opens the LON interface: the netmgmt now reaches the nodes on the wire. */
  public void startComm() { getLonNetmgmt().open(getLonInterface()); }

  public BDeviceNetwork getNetwork() { return this; }
  public Type getDeviceType() { return BLonDevice.TYPE; }
  public Type getDeviceFolderType() { return BLonDeviceFolder.TYPE; }

  public Log log() { return Log.getLog("lonworks"); }
}
