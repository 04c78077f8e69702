/* Stand-in for the DDF serial transmitter: writes to the communicator's open serial port. */
package com.tridium.ddfSerial.comm;

import com.tridium.ddf.comm.defaultComm.BDdfTransmitter;

import java.io.OutputStream;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BDdfSerialTransmitter
  extends BDdfTransmitter
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDdfSerialTransmitter.class);

  public BDdfSerialCommunicator getSerialCommunicator() { return (BDdfSerialCommunicator)getParent(); }

  public void writeBytes(byte[] bytes) throws Exception
  {
    OutputStream out = getSerialCommunicator().getSerialOutputStream();
    out.write(bytes);
    out.flush();
  }
}
