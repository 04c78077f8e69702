/* Stand-in for the DDF serial device: pinged with its device id's ping request. */
package com.tridium.ddfSerial;

import com.tridium.ddf.DdfFacets;
import com.tridium.ddf.comm.req.BIDdfDeviceRequest;
import com.tridium.ddf.identify.BDdfDeviceId;
import com.tridium.ddf.identify.BDdfIdParams;

import javax.baja.driver.BDevice;
import javax.baja.nav.BINavNode;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BDdfSerialDevice
  extends BDevice
  implements DdfFacets, BINavNode
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDdfSerialDevice.class);

  public abstract BDdfIdParams getDeviceId();

  public void doPing() throws Exception
  {
    BIDdfDeviceRequest req = (BIDdfDeviceRequest)((BDdfDeviceId)getDeviceId()).getPingRequestType().getInstance();
    req.setDeviceId(getDeviceId());
    String error = ((BDdfSerialNetwork)getNetwork()).getDdfCommunicator().transact(req);
    if (error == null) pingOk();
    else pingFail(error);
  }

  public BINavNode[] getNavChildren() { return new BINavNode[0]; }
}
