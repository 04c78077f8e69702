/*
 * Abstract base for gateway networks that hold one TCP communicator at the network level. The
 * devices behind the gateway can then use it.
 */
package com.tridium.ddfIp.tcp;

import com.tridium.ddf.BDdfCommNetwork;
import com.tridium.ddfIp.tcp.comm.multipleTransaction.BDdfTcpMutCommunicator;

import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Abstract base class for gateway networks that own a TCP/IP communicator.
 */
public abstract class BDdfTcpGatewayNetwork extends BDdfCommNetwork
{
  
  public BValue  getCommunicator()  { return get(communicator); }
  public void     setCommunicator( BValue v )  { set(communicator, v, null); }
  /**
   * Unlike the device version, this slot carries no facets. It is typed BValue, so readers cast it
   * to the communicator type.
   */
  public static final Property communicator = newProperty(0, 
		  new BDdfTcpMutCommunicator(), null);


  ////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////

  @Override public Type getType() {return TYPE;}
  public static final Type TYPE = Sys.loadType(BDdfTcpGatewayNetwork.class);

}
