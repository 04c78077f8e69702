package com.tridium.andoverInfinity.identify;

import com.tridium.andoverInfinity.comm.req.BInfinityDeviceDiscoverRequest;
import com.tridium.ddf.identify.BDdfDiscoverParams;
import com.tridium.ddf.identify.BIDdfDiscoverParams;

import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BInfinityDeviceDiscoverParams contains the device discover parameters.
 * This object is a holder for parameters that get passed to the device discover request.
 */
public class BInfinityDeviceDiscoverParams
  extends BDdfDiscoverParams
{
  /*- Number - 
   The number of the first device 
   -*/
  public static final Property start = newProperty(0x04, 1, null);
  /**
   * Start defaults to 1, the same value getFirst() sets.
   */
  public int getStart() { return getInt(start); }
  public void setStart(int v) { setInt(start, v, null); }

////////////////////////////////////////////////////////////////
// Non Property Methods
////////////////////////////////////////////////////////////////

  /**
   * Return the Device's discover request type.
   */
  public Type getDiscoverRequestType() { return BInfinityDeviceDiscoverRequest.TYPE; }

  /**
   * Return the Discover Leaf type.
   */
  public Type getDiscoveryLeafType() { return BInfinityDeviceDiscoveryObject.TYPE; }

  /**
   * Return the default first Device Discover Params.
   */
  public BIDdfDiscoverParams getFirst() { 
    // Each call returns a fresh instance, so callers may change it without touching this one.
    BInfinityDeviceDiscoverParams firstParams = new BInfinityDeviceDiscoverParams(); 
    firstParams.setStart(1);
    return firstParams;
  }

  /**
   * Return the default last Device Discover Params.
   */
  public BIDdfDiscoverParams getLast() { 
    BInfinityDeviceDiscoverParams lastParams = new BInfinityDeviceDiscoverParams(); 
    // Same start as getFirst(), so under isAfter neither the first nor the last params is after
    // the other.
    lastParams.setStart(1); 
    return lastParams;
  }

  /**
   * Return the next Device Discover Params based on the current's start.
   */
  public BIDdfDiscoverParams getNext() { 
    BInfinityDeviceDiscoverParams nextParams = new BInfinityDeviceDiscoverParams(); 
    // No upper bound: start 3 gives 4, and Integer.MAX_VALUE wraps to a negative number.
    nextParams.setStart(getStart() + 1); 
    return nextParams;
  }

  /**
   * Compares this Device Discover Params and returns true if this one is after
   * the supplied Device Discover Params.
   */
  public boolean isAfter(BIDdfDiscoverParams anotherId) {
    // Throws ClassCastException for any other params type.
    BInfinityDeviceDiscoverParams anotherParams = (BInfinityDeviceDiscoverParams)anotherId;
    // Strictly greater: equal starts are not "after", so 2 against 2 returns false.
    if (getStart() > anotherParams.getStart()) {
      return true;
    }
    return false;
  }
  
  ////////////////////////////////////////////////////////////////
  // Object Boilerplate
  ////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BInfinityDeviceDiscoverParams.class);

}
