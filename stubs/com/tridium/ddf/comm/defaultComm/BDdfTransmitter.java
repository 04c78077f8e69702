/* Stand-in for the DDF framework's transmitter: writes a request's bytes. */
package com.tridium.ddf.comm.defaultComm;

import com.tridium.ddf.comm.req.BIDdfRequest;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BDdfTransmitter
  extends BComponent
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDdfTransmitter.class);

  public void forceTransmit(BIDdfRequest devRequest) throws Exception { writeBytes(devRequest.toByteArray()); }

  public abstract void writeBytes(byte[] bytes) throws Exception;
}
