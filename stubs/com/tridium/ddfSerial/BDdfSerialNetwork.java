/*
 * Stand-in for the DDF serial network: its serial port config and communicator. After the device
 * network's licence check passes, the start opens the port and starts the communicator and the
 * ping monitor; the stop closes them.
 */
package com.tridium.ddfSerial;

import com.tridium.ddf.discover.BDdfDiscoveryJob;
import com.tridium.ddf.discover.BDdfDiscoveryPreferences;
import com.tridium.ddfSerial.comm.BDdfSerialCommunicator;

import java.util.logging.Logger;

import javax.baja.driver.BDeviceNetwork;
import javax.baja.naming.BOrd;
import javax.baja.nav.BINavNode;
import javax.baja.serial.BSerialHelper;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BDdfSerialNetwork
  extends BDeviceNetwork
  implements BINavNode
{
  public static final Property serialPortConfig = newProperty(0, new BSerialHelper(), null);
  public BSerialHelper getSerialPortConfig() { return (BSerialHelper)get(serialPortConfig); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDdfSerialNetwork.class);

  public BDdfSerialCommunicator getDdfCommunicator() { return (BDdfSerialCommunicator)get("communicator"); }

  public abstract BDdfDiscoveryPreferences getDiscoveryPreferences();

  public BDdfSerialNetwork getNetwork() { return this; }

  public Logger getLogger() { return Logger.getLogger("ddf." + getName()); }

  public void started() throws Exception
  {
    super.started();
    if (!isLicensed()) return;
    getDdfCommunicator().startCommunicating();
    getMonitor().start(this);
  }

  public void stopped() throws Exception
  {
    getMonitor().stop();
    getDdfCommunicator().stopCommunicating();
    super.stopped();
  }

  /** Discovers the network's devices from the discovery preferences' parameters. */
  public BOrd submitDiscoveryJob()
  {
    return new BDdfDiscoveryJob(getDdfCommunicator(), getDiscoveryPreferences().getDiscoverParameters(), null).submit(null);
  }

  /** The devices and folders added under the network (not those its frozen properties hold). */
  public BINavNode[] getNavChildren()
  {
    java.util.List<BINavNode> kids = new java.util.ArrayList<>();
    for (Property p : getDynamicPropertiesArray()) if (get(p) instanceof BINavNode) kids.add((BINavNode)get(p));
    return kids.toArray(new BINavNode[0]);
  }
}
