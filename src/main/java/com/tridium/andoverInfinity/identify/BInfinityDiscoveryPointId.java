/*
 * Point identifier filled during point discovery. It holds a raw response string and six further
 * raw text fields: value, units, type, rawPointIou, channel and state. Each field is a String
 * property with an empty default, so a field that has not been set reads as "" rather than null.
 * Five of the seven carry MGR_INCLUDE; rawResponse has only a field width.
 */
package com.tridium.andoverInfinity.identify;

import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Represents a point defined at an Infinity device.
 * it's used to return from discovery raw request the
 * metadata from the RUSM
 */
public class BInfinityDiscoveryPointId
  extends BInfinityPointId
{

  ////////////////////////////////////////////////////////////////
  // Java Boilerplate Code
  ////////////////////////////////////////////////////////////////

  public static final Property rawResponse = newProperty(0, "", BFacets.make( "fieldWidth", BInteger.make(32)));
  public String getRawResponse() { return getString(rawResponse); }
  public void setRawResponse(String v) { setString(rawResponse, v, null); }
  
  /**
   * The fieldWidth facets give the display width in characters: 32 for rawResponse and rawValue,
   * 16 for units, 12 for type, 3 for rawPointIou and channel, and 1 for state.
   */
  public static final Property rawValue = newProperty(1, "", BFacets.make( MGR_INCLUDE, "fieldWidth", BInteger.make(32)));
  public String getRawValue() { return getString(rawValue); }
  public void setRawValue(String v) { setString(rawValue, v, null); }
  
  public static final Property rawPointUnits = newProperty(1, "", BFacets.make( MGR_INCLUDE, "fieldWidth", BInteger.make(16)));
  public String getRawPointUnits() { return getString(rawPointUnits); }
  public void setRawPointUnits(String v) { setString(rawPointUnits, v, null); }
  
  public static final Property rawPointType = newProperty(1, "", BFacets.make( MGR_INCLUDE, "fieldWidth", BInteger.make(12)));
  public String getRawPointType() { return getString(rawPointType); }
  public void setRawPointType(String v) { setString(rawPointType, v, null); }
  
  public static final Property rawPointIou = newProperty(1, "", BFacets.make( MGR_INCLUDE, "fieldWidth", BInteger.make(3)));
  public String getRawPointIou() { return getString(rawPointIou); }
  public void setRawPointIou(String v) { setString(rawPointIou, v, null); }
  
  public static final Property rawPointChannel = newProperty(1, "", BFacets.make( MGR_INCLUDE, "fieldWidth", BInteger.make(3)));
  public String getRawPointChannel() { return getString(rawPointChannel); }
  public void setRawPointChannel(String v) { setString(rawPointChannel, v, null); }
  
  public static final Property rawPointState = newProperty(1, "", BFacets.make( MGR_INCLUDE, "fieldWidth", BInteger.make(1)));
  public String getRawPointState() { return getString(rawPointState); }
  public void setRawPointState(String v) { setString(rawPointState, v, null); }

  ////////////////////////////////////////////////////////////////
  // Object Boilerplate
  ////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  /**
   * getType returns this TYPE rather than BInfinityPointId.TYPE, so the framework treats instances
   * as this subclass, with its extra raw fields.
   */
  public static final Type TYPE = Sys.loadType(BInfinityDiscoveryPointId.class);

}
