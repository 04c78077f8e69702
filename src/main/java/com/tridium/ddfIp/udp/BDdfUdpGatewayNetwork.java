package com.tridium.ddfIp.udp;

import com.tridium.ddf.BDdfCommNetwork;
import com.tridium.ddfIp.udp.comm.singleTransaction.BDdfUdpSitCommunicator;

import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Base for protocol networks that reach their devices through a UDP gateway.
 */
public abstract class BDdfUdpGatewayNetwork
  extends BDdfCommNetwork
{
/*-
class BDdfUdpGatewayNetwork
{
  properties
  {
    communicator  : BDdfUdpSitCommunicator
  }
}

-*/

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Property "communicator"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>communicator</code> property.
   * @see com.tridium.ddfIp.udp.BDdfUdpGatewayNetwork#getCommunicator
   * @see com.tridium.ddfIp.udp.BDdfUdpGatewayNetwork#setCommunicator
   */
  public static final Property communicator = newProperty(0, new BDdfUdpSitCommunicator(), null);

  /**
   * Get the <code>communicator</code> property.
   * @see #communicator
   */
  public BValue getCommunicator() { return get(communicator); }

  /**
   * Set the <code>communicator</code> property.
   * @see #communicator
   */
  public void setCommunicator(BValue v) { set(communicator, v, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  public Type getType() { return TYPE; }
  /**
   * The communicator lives on the network rather than on each device and defaults to
   * BDdfUdpSitCommunicator. The slot is typed as BValue, so the setter performs no type check.
   */
  public static final Type TYPE = Sys.loadType(BDdfUdpGatewayNetwork.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}
