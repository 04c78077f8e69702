/*
 * Stand-in for the LON netmgmt's commission job: gives each database device's address and
 * configuration to the node with its neuron id. With a service pin the job first waits (a
 * minute at most, or until canceled) for the neuron id that servicePinReceived hands it.
 */
package com.tridium.lonworks.netmgmt;

import com.tridium.lonworks.datatypes.BCommissionParameter;
import com.tridium.lonworks.standin.LonWire;

import javax.baja.lonworks.BLonDevice;
import javax.baja.lonworks.datatypes.BDeviceData;
import javax.baja.lonworks.datatypes.BNeuronId;
import javax.baja.lonworks.datatypes.BSubnetNode;
import javax.baja.lonworks.enums.BLonNodeState;
import javax.baja.sys.*;

public class BLonCommissionJob
  extends BLonNetmgmtJob
{
  public BLonCommissionJob() { this(null, null); }
  BLonCommissionJob(BLonNetmgmt netmgmt, BCommissionParameter param) { super(netmgmt, null); this.param = param; }

  public synchronized void servicePinReceived(BNeuronId nid) { pin = nid; notifyAll(); }

  public void doRun(Context cx)
    throws Exception
  {
    BNeuronId nid = param.getNeuronId();
    if (param.getServicePin())
    {
      log().message("Waiting for a service pin");
      synchronized (this)
      {
        long end = System.currentTimeMillis() + 60000;
        while (pin == null && getJobState().isRunning() && System.currentTimeMillis() < end) wait(200);
      }
      if (!getJobState().isRunning()) { canceled(); return; }
      if (pin == null) throw new Exception("No service pin received");
      nid = pin;
    }
    for (BSubnetNode sn : param.getSubnetNodes())
    {
      BLonDevice dev = netmgmt.deviceAt(sn);
      if (dev == null) throw new Exception("No device at " + sn);
      BDeviceData dd = dev.getDeviceData();
      BNeuronId id = nid != null ? nid : dd.getNeuronId();
      LonWire.Node n = netmgmt.wire().find(id);
      if (n == null) throw new Exception("No node with neuron id " + id);
      configure(n, dd);
      n.address = sn;
      n.state = BLonNodeState.configOnline;
      dd.setNeuronId(id);
      if (dd.getProgramId().isZero()) dd.setProgramId(n.programId);
      dd.setNodeState(BLonNodeState.configOnline);
      log().message("Commissioned " + dev.getName() + " at " + sn + " on " + id);
    }
    success();
  }

  /** A replace checks the node here; a commission takes any node. */
  void configure(LonWire.Node n, BDeviceData dd) throws Exception { }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLonCommissionJob.class);

  private final BCommissionParameter param;
  private BNeuronId pin;
}
