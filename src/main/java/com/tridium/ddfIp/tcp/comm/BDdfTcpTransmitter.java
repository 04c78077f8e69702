package com.tridium.ddfIp.tcp.comm;

import com.tridium.ddf.comm.defaultComm.BDdfTransmitter;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Writes each outgoing frame's bytes through the socket of the parent
 * BDdfTcpCommunicator's socket manager.
 */
public class BDdfTcpTransmitter
  extends BDdfTransmitter
{
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDdfTcpTransmitter.class);

  public BDdfTcpTransmitter()
  {
  }

  /**
   * Fails while the socket manager has no connection.
   */
  public void writeBytes(byte[] bytes)
    throws Exception
  {
    BDdfTcpCommunicator comm = (BDdfTcpCommunicator)getParent();
    Socket socket = comm.getTcpSocketManager().getSocket();
    if (socket == null)
    {
      throw new IOException("Not connected to " + comm.getTcpIpComm().toString(null));
    }
    OutputStream out = socket.getOutputStream();
    out.write(bytes);
    out.flush();
  }
}
