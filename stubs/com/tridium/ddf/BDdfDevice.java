/*
 * Stand-in for the DDF framework's device: its device id, and the ping, which sends the id's ping
 * request through the communicator that serves the device and waits for the answer.
 */
package com.tridium.ddf;

import com.tridium.ddf.comm.defaultComm.BDdfCommunicator;
import com.tridium.ddf.comm.req.BIDdfDeviceRequest;
import com.tridium.ddf.identify.BDdfDeviceId;
import com.tridium.ddf.identify.BDdfIdParams;

import javax.baja.driver.BDevice;
import javax.baja.sys.BComplex;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BDdfDevice
  extends BDevice
  implements IDdfFacetConst
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDdfDevice.class);

  public abstract BDdfIdParams getDeviceId();

  /** The communicator in the "communicator" slot of this device or of the nearest parent that has one. */
  public BDdfCommunicator getDdfCommunicator()
  {
    for (BComplex c = this; c != null; c = c.getParent())
      if (c.get("communicator") instanceof BDdfCommunicator) return (BDdfCommunicator)c.get("communicator");
    return null;
  }

  public void doPing() throws Exception
  {
    BIDdfDeviceRequest req = (BIDdfDeviceRequest)((BDdfDeviceId)getDeviceId()).getPingRequestType().getInstance();
    req.setDeviceId(getDeviceId());
    String error = getDdfCommunicator().transact(req, getDeviceId());
    if (error == null) pingOk();
    else pingFail(error);
  }
}
