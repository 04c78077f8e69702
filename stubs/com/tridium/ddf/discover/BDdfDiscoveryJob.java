/*
 * Stand-in for the DDF framework's discovery job: runs the discover params from getFirst, by
 * getNext, while not isAfter(getLast), one discover request each, and adds the rows found as its
 * children.
 */
package com.tridium.ddf.discover;

import com.tridium.ddf.comm.req.BIDdfDiscoverRequest;
import com.tridium.ddf.identify.BDdfIdParams;
import com.tridium.ddf.identify.BIDdfDiscoverParams;
import com.tridium.ddfSerial.comm.BDdfSerialCommunicator;

import javax.baja.job.BJob;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BDdfDiscoveryJob
  extends BJob
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDdfDiscoveryJob.class);

  public BDdfDiscoveryJob() { }

  public BDdfDiscoveryJob(BDdfSerialCommunicator comm, BIDdfDiscoverParams params, BDdfIdParams deviceId)
  {
    this.comm = comm; this.params = params; this.deviceId = deviceId;
  }

  public void doRun(Context cx) throws Exception
  {
    BIDdfDiscoverParams last = params.getLast();
    for (BIDdfDiscoverParams p = params.getFirst(); !p.isAfter(last); p = p.getNext())
    {
      BIDdfDiscoverRequest req = (BIDdfDiscoverRequest)p.getDiscoverRequestType().getInstance();
      req.setDiscoverParameters(p);
      req.setDeviceId(deviceId);
      String error = comm.transact(req);
      if (error != null) { failed(new Exception(error)); return; }
      for (BIDdfDiscoveryLeaf leaf : req.getDiscoveryObjects()) add("row?", (BValue)leaf);
    }
    success();
  }

  private BDdfSerialCommunicator comm;
  private BIDdfDiscoverParams params;
  private BDdfIdParams deviceId;
}
