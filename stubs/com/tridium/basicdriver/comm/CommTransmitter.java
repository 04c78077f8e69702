/*
 * Stand-in for the basic driver's transmitter: writes messages (writeMessage, the hook drivers
 * override) and raw bytes to the port's output.
 */
package com.tridium.basicdriver.comm;

import java.io.OutputStream;

import com.tridium.basicdriver.message.Message;

public class CommTransmitter
{
  public Comm getComm() { return comm; }

  public OutputStream getOutputStream() { return out; }
  public void setOutputStream(OutputStream out) { this.out = out; }

  public void writeMessage(Message msg)
  {
    try { msg.write(getOutputStream()); getOutputStream().flush(); }
    catch (Exception e) { comm.handleFailedTransmit(msg, e); }
  }

  public void writeBytes(byte[] a)
    throws Exception
  {
    getOutputStream().write(a);
    getOutputStream().flush();
  }

  public void writeByte(int b)
    throws Exception
  {
    writeBytes(new byte[] { (byte)b });
  }

  Comm comm;
  private OutputStream out;
}
