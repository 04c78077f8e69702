package com.tridium.ddfIp.udp;

import com.tridium.ddf.BDdfDevice;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * DDF Device behind the gateway - basically Address list and ports list (with text html)
 * Address list AL1, AL2, ....length
 * port list P1, P2, ... len
 * messages with indexes of AL and port list
 * can assume that tunnelled messages will need TCP/IP
 * can have many devices behind the same gateway - so need to keep port and address indexes
 * device list = has multiple elements (based on port and address index of sub element or literal or message construction time)
 */
public abstract class BDdfUdpDeviceBehindGateway 
  extends BDdfDevice 
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  public Type getType() { return TYPE; }
  /**
   * Extends BDdfDevice rather than BDdfCommDevice and declares no communicator slot, unlike
   * BDdfUdpDevice.
   */
  public static final Type TYPE = Sys.loadType(BDdfUdpDeviceBehindGateway.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}
