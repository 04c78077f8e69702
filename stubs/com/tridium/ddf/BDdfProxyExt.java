/*
 * Stand-in for the DDF framework's proxy extension: a subscribed point is polled with its read
 * parameters' read request; a written value goes out as the write parameters' write request, or
 * their auto request when the value's status is null.
 */
package com.tridium.ddf;

import com.tridium.ddf.comm.req.BIDdfPointRequest;
import com.tridium.ddf.identify.BDdfIdParams;
import com.tridium.ddf.identify.BIDdfAutoParams;
import com.tridium.ddf.identify.BIDdfWriteParams;
import com.tridium.ddfSerial.BDdfSerialNetwork;
import com.tridium.ddfSerial.comm.BDdfSerialCommunicator;

import javax.baja.driver.point.BProxyExt;
import javax.baja.driver.point.BReadWriteMode;
import javax.baja.status.BStatusValue;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BDdfProxyExt
  extends BProxyExt
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDdfProxyExt.class);

  public abstract BDdfIdParams getReadParameters();
  public abstract BDdfIdParams getWriteParameters();

  public Type getDeviceExtType() { return BDdfPointDeviceExt.TYPE; }

  public BReadWriteMode getMode() { return getParentPoint().isWritablePoint() ? BReadWriteMode.readWrite : BReadWriteMode.readonly; }

  public BDdfSerialCommunicator getCommunicator() { return ((BDdfSerialNetwork)getNetwork()).getDdfCommunicator(); }

  public void readSubscribed(Context cx) { getCommunicator().getPollScheduler().subscribe(this); }
  public void readUnsubscribed(Context cx) { getCommunicator().getPollScheduler().unsubscribe(this); }

  public boolean write(Context cx) throws Exception
  {
    BStatusValue v = getWriteValue();
    Type t = v.getStatus().isNull() ? ((BIDdfAutoParams)getWriteParameters()).getAutoRequestType()
                                    : ((BIDdfWriteParams)getWriteParameters()).getWriteRequestType();
    BIDdfPointRequest req = (BIDdfPointRequest)t.getInstance();
    req.setProxyExt(this);
    getCommunicator().communicate(req, error -> { if (error == null) writeOk(v); else writeFail(error); });
    return true;
  }
}
