package com.tridium.ddfIp.udp;

import com.tridium.ddf.BDdfCommDevice;
import com.tridium.ddfIp.udp.comm.BDdfUdpCommunicator;

import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Base class for an intelligent Ethernet device communicating over UDP.
 * <p>
 * The Directory structure would be:
 * Network
 * +--Device
 * <p>
 */
public abstract class BDdfUdpDevice
  extends BDdfCommDevice
{
/*-
  class BDdfUdpDevice
  {
    properties
    {
      communicator  : BDdfUdpCommunicator
    }
  }
-*/
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Property "communicator"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>communicator</code> property.
   * @see com.tridium.ddfIp.udp.BDdfUdpDevice#getCommunicator
   * @see com.tridium.ddfIp.udp.BDdfUdpDevice#setCommunicator
   */
  public static final Property communicator = newProperty(0, new BDdfUdpCommunicator(), null);
  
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
   * The communicator slot is typed as BValue and defaults to a BDdfUdpCommunicator, so each device
   * holds its own communicator. The setter accepts any BValue with no type check.
   */
  public static final Type TYPE = Sys.loadType(BDdfUdpDevice.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/}
