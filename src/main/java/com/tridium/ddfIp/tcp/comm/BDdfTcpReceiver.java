package com.tridium.ddfIp.tcp.comm;

import com.tridium.ddf.DdfFacets;
import com.tridium.ddf.comm.defaultComm.BDdfReceiver;

import javax.baja.sys.BBoolean;
import javax.baja.sys.BFacets;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Assembles a frame of bytes from receiver process.  Bytes are read
 * from the socket manager of the parent BDdfTcpCommunicator.
 */
/*
 Master response timeout
 */
public abstract class BDdfTcpReceiver 
  extends BDdfReceiver 
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Property "responseTimeout"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>responseTimeout</code> property.
   * Maximum response time to wait before abandoning the packet.
   * @see com.tridium.ddfIp.tcp.comm.BDdfTcpReceiver#getResponseTimeout
   * @see com.tridium.ddfIp.tcp.comm.BDdfTcpReceiver#setResponseTimeout
   */
  public static final Property responseTimeout = newProperty(0, BRelTime.makeSeconds(1), DdfFacets.combine(DdfFacets.MGR_INCLUDE, BFacets.make("showMilliseconds", BBoolean.TRUE), BFacets.make("min", BRelTime.make(0L))));
  
  /**
   * Get the <code>responseTimeout</code> property.
   * Maximum response time to wait before abandoning the packet.
   * @see #responseTimeout
   */
  @Override
  public BRelTime getResponseTimeout() { return (BRelTime)get(responseTimeout); }
  
  /**
   * Set the <code>responseTimeout</code> property.
   * Maximum response time to wait before abandoning the packet.
   * @see #responseTimeout
   */
  public void setResponseTimeout(BRelTime v) { set(responseTimeout, v, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  public Type getType() { return TYPE; }
  /**
   * The responseTimeout slot defaults to 1 second with a floor of 0. It overrides the base getter
   * and is shown in the manager.
   */
  public static final Type TYPE = Sys.loadType(BDdfTcpReceiver.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  /**
   * Read the next byte from the communicator's socket manager
   */
  protected int readByte()
    throws Exception
  {
    // The parent communicator must be a BDdfTcpCommunicator that has already started, since the
    // socket manager only exists after startCommunicating. Each call takes one byte from that
    // manager.
    return ((BDdfTcpCommunicator)getDdfCommunicator()).getTcpSocketManager().readByte();
  }
}
