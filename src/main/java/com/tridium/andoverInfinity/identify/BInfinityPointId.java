package com.tridium.andoverInfinity.identify;

import com.tridium.andoverInfinity.comm.req.BInfinityReadPointRequest;
import com.tridium.ddf.DdfFacets;
import com.tridium.ddf.identify.BDdfIdParams;

import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * An Infinity discovered point identifier. 
 * Acts as the representation of a real point as it is on the device.
 */
public class BInfinityPointId extends BDdfIdParams
{
  /*- The raw response received from the discover.  -*/
  public static final Property rawResponse = newProperty(0, "", DdfFacets.combine( MGR_INCLUDE, MGR_NOT_IN_DIALOG, BFacets.make( "fieldWidth", BInteger.make(40))));
  /**
   * Shown in the manager table but kept out of the edit dialog, since discovery fills it rather
   * than the user.
   */
  public String getRawResponse() { return getString(rawResponse); }
  public void setRawResponse(String v) { setString(rawResponse, v, null); }

  ////////////////////////////////////////////////////////////////
  // Object Boilerplate
  ////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BInfinityPointId.class);

////////////////////////////////////////////////////////////////
// Non Property Methods
////////////////////////////////////////////////////////////////

  /**
  * Return the read request type.
  */
  public Type getReadRequestType() { return BInfinityReadPointRequest.TYPE; }
}
