/*
 * Stand-in for the LON netmgmt's replace job: a commission onto new hardware, which must run the
 * same application (program id) as the device it replaces; the old node is left unconfigured.
 */
package com.tridium.lonworks.netmgmt;

import com.tridium.lonworks.datatypes.BCommissionParameter;
import com.tridium.lonworks.standin.LonWire;

import javax.baja.lonworks.datatypes.BDeviceData;
import javax.baja.lonworks.enums.BLonNodeState;
import javax.baja.sys.*;

public class BLonReplaceJob
  extends BLonCommissionJob
{
  public BLonReplaceJob() { this(null, null); }
  BLonReplaceJob(BLonNetmgmt netmgmt, BCommissionParameter param) { super(netmgmt, param); }

  void configure(LonWire.Node n, BDeviceData dd)
    throws Exception
  {
    if (!dd.getProgramId().isZero() && !dd.getProgramId().equals(n.programId))
      throw new Exception("Program id " + n.programId + " of the new node differs from the device's " + dd.getProgramId());
    LonWire.Node old = netmgmt.wire().find(dd.getNeuronId());
    if (old != null && old != n) old.state = BLonNodeState.unconfigured;
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLonReplaceJob.class);
}
