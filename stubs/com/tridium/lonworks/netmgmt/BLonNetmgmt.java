/*
 * Stand-in for the LON driver's network management. Once open on a stand-in LON wire, its
 * operations run as jobs against the nodes there: discover fills the device discovery table,
 * router discovery the router table (topic routerDiscoveryUpdated), match checks and gives an
 * address, commission and replace give a database device's address to a node, learn adds the
 * nodes not yet in the database to a container (topic learnComplete), and an application download
 * writes the image and its program id to the nodes. A pressed service pin fires
 * servicePinReceived.
 */
package com.tridium.lonworks.netmgmt;

import java.util.Arrays;
import java.util.List;

import com.tridium.lonworks.BLonRouter;
import com.tridium.lonworks.datatypes.*;
import com.tridium.lonworks.standin.LonWire;
import com.tridium.lonworks.util.NxeUtil;

import javax.baja.driver.BDevice;
import javax.baja.lonworks.BDynamicDevice;
import javax.baja.lonworks.BLonDevice;
import javax.baja.lonworks.BLonNetwork;
import javax.baja.lonworks.datatypes.*;
import javax.baja.lonworks.enums.BLonNodeState;
import javax.baja.naming.BOrd;
import javax.baja.sys.*;

public class BLonNetmgmt
  extends BComponent
{
  public static final Property enabled = newProperty(0, true, null);
  public boolean getEnabled() { return getBoolean(enabled); }

  public static final Property useLonObjects = newProperty(0, false, null);
  public boolean getUseLonObjects() { return getBoolean(useLonObjects); }

  public static final Property deviceDiscoverTable = newProperty(Flags.TRANSIENT, new BDeviceEntryTable(), null);
  public BDeviceEntryTable getDeviceDiscoverTable() { return (BDeviceEntryTable)get(deviceDiscoverTable); }

  public static final Property routerDiscoverTable = newProperty(Flags.TRANSIENT, new BRouterEntryTable(), null);
  public BRouterEntryTable getRouterDiscoverTable() { return (BRouterEntryTable)get(routerDiscoverTable); }

  public static final Topic learnComplete = newTopic(0, null);
  public static final Topic routerDiscoveryUpdated = newTopic(0, null);
  public static final Topic servicePinReceived = newTopic(0, null);

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLonNetmgmt.class);

  /** Opens the LON interface: the stand-in wire attached to the name. */
  public void open(String name)
  {
    LonWire w = LonWire.get(name);
    if (w == null) throw new IllegalStateException("No LON interface " + name);
    w.setListener(n -> fire(servicePinReceived, new BServicePinData(n.neuronId, n.programId), null));
    wire = w;
  }

  LonWire wire()
  {
    if (wire == null) throw new IllegalStateException("LON interface not open");
    return wire;
  }

  BLonNetwork network() { return (BLonNetwork)getParent(); }

  private BOrd submit(BLonNetmgmtJob job) { return job.submit(null); }

  public BOrd discover()
  {
    return submit(new BLonNetmgmtJob(this, job -> {
      BDeviceEntryTable t = getDeviceDiscoverTable();
      t.clearEntries();
      for (LonWire.Node n : wire().getNodes())
      {
        if (n.router) continue;
        BLonDevice dev = deviceWith(n.neuronId);
        t.addEntry(new BDeviceEntry(dev == null ? "" : dev.getName(), n.state, n.address.getSubnet(), n.address.getNode(),
          n.neuronId, n.programId, n.channelId, false, 0));
      }
      job.log().message("Found " + t.getDeviceEntries().length + " devices");
    }));
  }

  public BOrd discoverRouters()
  {
    return submit(new BLonNetmgmtJob(this, job -> {
      BRouterEntryTable t = getRouterDiscoverTable();
      t.clearEntries();
      for (LonWire.Node n : wire().getNodes())
        if (n.router) t.addEntry(new BRouterEntry(n.neuronId, n.farNeuronId, n.address, n.farAddress, "configured"));
      fire(routerDiscoveryUpdated, t, null);
    }));
  }

  /**
   * Gives the edited entry's address to the node and the database device at the parameter's
   * address; false when another device or node has that address.
   */
  public BBoolean match(BMatchParameter p)
  {
    BDeviceEntry e = p.getEntry();
    BSubnetNode addr = BSubnetNode.make(e.getSubnet(), e.getNode());
    BLonDevice db = deviceAt(p.getDeviceAddress());
    BDevice other = deviceFor(addr);
    LonWire.Node n = wire().find(e.getNeuronId());
    LonWire.Node at = wire().at(addr);
    if ((other != null && other != db) || (at != null && at != n)) return BBoolean.FALSE;
    if (n != null) n.address = addr;
    if (db != null)
    {
      BDeviceData dd = db.getDeviceData();
      dd.setSubnetNodeId(addr);
      dd.setNeuronId(e.getNeuronId());
      dd.setProgramId(e.getProgramId());
      dd.setChannelId(e.getChannelId());
      dd.setNodeState(e.getState());
    }
    return BBoolean.TRUE;
  }

  /** The handle ord of the device (or router) with the address, else null. */
  public BOrd deviceForSubnetNodeId(BSubnetNode sn)
  {
    BDevice d = deviceFor(sn);
    return d == null ? null : d.getHandleOrd();
  }

  public BOrd commissionDevice(BCommissionParameter p) { return submit(new BLonCommissionJob(this, p)); }
  public BOrd replaceDevice(BCommissionParameter p) { return submit(new BLonReplaceJob(this, p)); }

  public BOrd learn(BLearnParameter p)
  {
    return submit(new BLonNetmgmtJob(this, job -> {
      BComponent container = (BComponent)p.getContainer().get();
      List<String> only = Arrays.asList(p.getSubnetNodeArray().isEmpty() ? new String[0] : p.getSubnetNodeArray().split(","));
      for (LonWire.Node n : wire().getNodes())
      {
        if (!only.isEmpty() && !only.contains(n.address.toString())) continue;
        if (n.router && routerWith(n.neuronId) == null)
        {
          BLonRouter r = new BLonRouter();
          fill(r.getNearDeviceData(), n.neuronId, n.programId, n.address, n);
          fill(r.getFarDeviceData(), n.farNeuronId, n.programId, n.farAddress, n);
          container.add("router_" + n.address.getSubnet() + "_" + n.address.getNode(), r);
        }
        else if (!n.router && deviceWith(n.neuronId) == null)
        {
          BDynamicDevice d = new BDynamicDevice();
          fill(d.getDeviceData(), n.neuronId, n.programId, n.address, n);
          container.add("device_" + n.address.getSubnet() + "_" + n.address.getNode(), d);
        }
      }
      fire(learnComplete, null, null);
    }));
  }

  public BOrd appDownLoad(BAppDownloadParameter p)
  {
    return submit(new BLonNetmgmtJob(this, job -> {
      byte[] app = p.getAppFile().copyBytes();
      BProgramId pid = NxeUtil.findProgramId(app);
      for (BSubnetNode sn : p.getSubnetNodes())
      {
        LonWire.Node n = wire().at(sn);
        if (n == null) throw new Exception("No node at " + sn);
        n.application = app;
        n.nvDirections = p.getNvDirFile().copyBytes();
        n.programId = pid;
        n.state = BLonNodeState.configOnline;
        job.log().message("Downloaded " + app.length + " bytes to " + sn);
      }
    }));
  }

  private static void fill(BDeviceData dd, BNeuronId nid, BProgramId pid, BSubnetNode sn, LonWire.Node n)
  {
    dd.setNeuronId(nid);
    dd.setProgramId(pid);
    dd.setSubnetNodeId(sn);
    dd.setChannelId(n.channelId);
    dd.setNodeState(n.state);
  }

  BLonDevice deviceAt(BSubnetNode sn)
  {
    BDevice d = deviceFor(sn);
    return d instanceof BLonDevice ? (BLonDevice)d : null;
  }

  private BDevice deviceFor(BSubnetNode sn)
  {
    for (BDevice d : network().getDevices())
    {
      BDeviceData dd = d instanceof BLonDevice ? ((BLonDevice)d).getDeviceData() : d instanceof BLonRouter ? ((BLonRouter)d).getNearDeviceData() : null;
      if (dd != null && dd.getSubnetNodeId().equals(sn)) return d;
    }
    return null;
  }

  private BLonDevice deviceWith(BNeuronId nid)
  {
    for (BDevice d : network().getDevices())
      if (d instanceof BLonDevice && ((BLonDevice)d).getDeviceData().getNeuronId().equals(nid)) return (BLonDevice)d;
    return null;
  }

  private BLonRouter routerWith(BNeuronId nid)
  {
    for (BDevice d : network().getDevices())
      if (d instanceof BLonRouter && ((BLonRouter)d).getNeuronIdAddress().equals(nid)) return (BLonRouter)d;
    return null;
  }

  private volatile LonWire wire;
}
