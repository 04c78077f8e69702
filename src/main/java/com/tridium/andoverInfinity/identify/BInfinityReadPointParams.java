/*
 * Read parameters that identify a point by a single pointName string. getReadRequestType sends
 * reads made with these parameters through BInfinityReadPointRequest.
 */
package com.tridium.andoverInfinity.identify;

import com.tridium.andoverInfinity.comm.req.BInfinityReadPointRequest;
import com.tridium.ddf.identify.BDdfReadParams;

import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * It extends BDdfReadParams, while BInfinityPointId extends BDdfIdParams; both report
 * BInfinityReadPointRequest as their read request type.
 */
public class BInfinityReadPointParams
  extends BDdfReadParams
{

  /*- Slot - 
   My one, and only, property 
   -*/
  public static final Property pointName = newProperty(0, "", BFacets.make( MGR_INCLUDE, "fieldWidth", BInteger.make(16)));
  /**
   * Reads "" until set, so a new instance names no point.
   */
  public String getPointName() { return getString(pointName); }
  public void setPointName(String v) { setString(pointName, v, null); }
  
  ////////////////////////////////////////////////////////////////
  // Object Boilerplate
  ////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BInfinityReadPointParams.class);

////////////////////////////////////////////////////////////////
// Non Property Methods
////////////////////////////////////////////////////////////////
  
  public Type getReadRequestType() { return BInfinityReadPointRequest.TYPE; }
  
  
}
