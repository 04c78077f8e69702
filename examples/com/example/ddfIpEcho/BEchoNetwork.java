package com.example.ddfIpEcho;

import com.tridium.ddfIp.tcp.BDdfTcpNetwork;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The example driver's network: it holds TCP and UDP echo devices, each with its own communicator.
 * It names no licence feature, so its start is refused and the communicators do not start with it.
 */
public class BEchoNetwork
  extends BDdfTcpNetwork
{
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BEchoNetwork.class);

  public Type getDeviceType()
  {
    return BEchoTcpDevice.TYPE;
  }
}
