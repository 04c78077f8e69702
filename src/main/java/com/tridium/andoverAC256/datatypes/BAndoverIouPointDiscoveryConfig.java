package com.tridium.andoverAC256.datatypes;

import javax.baja.sys.BFacets;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BAndoverIouPointDiscoveryConfig.
 *
 */
public class BAndoverIouPointDiscoveryConfig 
  extends BStruct
{
  
  /**
   * @return the Iou Points
   */
  public boolean getIouPoints() { return getBoolean(iouPoints); }
  
  /**
   * @param the Iou Points
   */
  public void setIouPoints(boolean v) { setBoolean(iouPoints, v, null); }
  
  /**
   * the Iou Points
   */
  public static final Property iouPoints = newProperty(0, false, null);
  
  /**
   * @return the Start Address
   */
  public int getStartAddress() { return getInt(startAddress); }
  
  /**
   * @param the Start Address
   */
  public void setStartAddress(int v) { setInt(startAddress, v, null); }
  
  /**
   * @param the Start Address
   */
  public static final Property startAddress = newProperty(0, 0, BFacets.makeInt(0, 127));
  
  
  /**
   * @return the Stop Address
   */
  public int getStopAddress() { return getInt(stopAddress); }
  
  /**
   * @param the Stop Address
   */
  public void setStopAddress(int v) { setInt(stopAddress, v, null); }
  
  /**
   * @param the Stop Address.
   */
  public static final Property stopAddress = newProperty(0, 127,BFacets.makeInt(0, 127));
  
  //////////////////////////////////////////////////////////////////////////
  //// BStruct Overrides
  //////////////////////////////////////////////////////////////////////////
  
  public Type getType() { return TYPE; }
  /**
   * Shared type for this struct, loaded once at class initialisation.
   */
  public static final Type TYPE = Sys.loadType(BAndoverIouPointDiscoveryConfig.class); 
  
  /**
   * Discovery work units: one per address in the inclusive range, or 0 when nothing is to be
   * learned. For example, start 1 and stop 10 give 10.
   */
  public int progressWeight() 
  { 
    if (!learnAnything()) 
      return 0;
    
    return getStopAddress() - getStartAddress() + 1;
  }
  
  public boolean learnAnything() 
  { 
    // Address 0 lies inside the facet range but turns the range off. Because it is also the
    // default, IOU discovery stays off until a start address is set.
    if (getStartAddress() == 0)
      return false;
    
    // An inverted range learns nothing, which also keeps progressWeight from going negative.
    if (getStopAddress() < getStartAddress() )
      return false;
    
    // A valid range still counts only when IOU points are ticked.
    return getIouPoints();
  }
  
  
}
