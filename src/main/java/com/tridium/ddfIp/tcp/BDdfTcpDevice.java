/*
 * Abstract base for devices that own their TCP communicator. By default each device gets a new
 * BDdfTcpMutCommunicator, shown in managers through the MGR_INCLUDE facets.
 */
package com.tridium.ddfIp.tcp;

import com.tridium.ddf.BDdfCommDevice;
import com.tridium.ddfIp.tcp.comm.multipleTransaction.BDdfTcpMutCommunicator;

import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Abstract base class for devices that own a TCP/IP communicator.
 */
public abstract class BDdfTcpDevice extends BDdfCommDevice
{
  public BValue getCommunicator() { return get(communicator); }
  public void   setCommunicator( BValue v ) { set(communicator, v, null); }
 /**
  * The slot is typed as BValue, so the setter accepts any value and callers of the getter must
  * cast it.
  */
 public static final Property communicator = newProperty(0, new BDdfTcpMutCommunicator(),  MGR_INCLUDE );

  ////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////

  @Override public Type getType() {return TYPE;}
  public static final Type TYPE = Sys.loadType(BDdfTcpDevice.class);
}
