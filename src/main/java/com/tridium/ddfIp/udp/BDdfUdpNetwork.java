package com.tridium.ddfIp.udp;

import com.tridium.ddf.BDdfNetwork;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Base for protocol networks over UDP/IP.
 */
/*
  Application Protocol network driver over UDP/IP
  - no devices directly
 */
public abstract class BDdfUdpNetwork 
  extends BDdfNetwork 
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  public Type getType() { return TYPE; }
  /**
   * Declares no communicator slot. BDdfUdpDevice carries its own.
   */
  public static final Type TYPE = Sys.loadType(BDdfUdpNetwork.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}
