package com.tridium.andoverInfinity.comm.req;

import com.tridium.andoverInfinity.identify.BInfinityDeviceId;
import com.tridium.ddf.comm.IDdfDataFrame;
import com.tridium.ddf.comm.req.BIDdfDeviceRequest;
import com.tridium.ddf.identify.BDdfIdParams;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Pings a controller by name (PING): answered when the controller reports it Online. A device id
 * without a name (the network controller before its info is read) pings the command prompt.
 */
public class BInfinityDevicePingRequest
  extends BInfinityRequest
  implements BIDdfDeviceRequest
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BInfinityDevicePingRequest.class);

  public void setDeviceId(BDdfIdParams deviceId) { this.deviceId = (BInfinityDeviceId)deviceId; }

  public byte[] toByteArray()
  {
    String name = deviceId.getControllerName();
    if (name.isEmpty())
    {
      return command("");
    }
    return command("PING " + name);
  }

  public byte[] processReceive(IDdfDataFrame frame) throws Exception
  {
    if (!answered(frame, COMMAND_PROMPT))
    {
      return null;
    }
    checkError();
    String name = deviceId.getControllerName();
    if (!name.isEmpty() && !(name + " Online").equalsIgnoreCase(answerRows()[0]))
      throw new Exception(answerRows()[0]);
    return DONE;
  }

  private BInfinityDeviceId deviceId;
}
