package com.tridium.andoverAC256.datatypes;

import javax.baja.sys.BFacets;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BAndoverLcuPointDiscoveryConfig.
 *
 */
public class BAndoverLcuPointDiscoveryConfig 
  extends BStruct
{

  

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
  public static final Property startAddress = newProperty(0, 0, BFacets.makeInt(0, 32));
  
  
  /**
   * @return the Stop Address
   */
  public int getStopAddress() { return getInt(stopAddress); }
  
  /**
   * @param the Stop Address
   */
  public void setStopAddress(int v) { setInt(stopAddress, v, null); }
  
  /**
   * @param the Stop Address
   */
  public static final Property stopAddress = newProperty(0, 32,BFacets.makeInt(1, 32));
  
  /**
   * @return the SvPoints
   */
  public boolean getSvPoints() { return getBoolean(svPoints); }
  
  /**
   * @param the SvPoints
   */
  public void setSvPoints(boolean v) { setBoolean(svPoints, v, null); }
  
  /**
   * @param the SvPoints
   */
  public static final Property svPoints = newProperty(0, false, null);
  
  /**
   * @return the Flag Points
   */
  public boolean getFlagPoints() { return getBoolean(flagPoints); }
  
  /**
   * @param the Flag Points
   */
  public void setFlagPoints(boolean v) { setBoolean(flagPoints, v, null); }
  
  /**
   * @param the Flag Points
   */
  public static final Property flagPoints = newProperty(0, false, null);
  
  /**
   * @return the IO Points
   */
  public boolean getIoPoints() { return getBoolean(ioPoints); }
  
  /**
   * @param the IO Points
   */
  public void setIoPoints(boolean v) { setBoolean(ioPoints, v, null); }
  
  /**
   * @param the IO Points
   */
  public static final Property ioPoints = newProperty(0, false, null);
  


  //////////////////////////////////////////////////////////////////////////
  //// BStruct Overrides
  //////////////////////////////////////////////////////////////////////////
  
  public Type getType() { return TYPE; }
  /**
   * Shared type for this struct, loaded once at class initialisation.
   */
  public static final Type TYPE = Sys.loadType(BAndoverLcuPointDiscoveryConfig.class); 
  
  /**
   * Work units are addresses times the number of enabled point kinds. For example, start 5 and
   * stop 8 with SV and IO points on give 4 × 2 = 8.
   */
  public int progressWeight() 
  { 
    // Returning early gives 0 for a zero start or an inverted range instead of a zero or negative
    // product.
    if (!learnAnything()) 
      return 0;
    
    int i = 0, j = 0;
    
    if (getSvPoints())
      j++;
    if (getFlagPoints())
      j++;
    if (getIoPoints())
      j++;
      
    // The range is inclusive at both ends, and stop is at least start at this point.
    i = getStopAddress() - getStartAddress() + 1;
    return i * j;
  }
  
  public boolean learnAnything() 
  { 
    // The start defaults to 0, which turns LCU discovery off even though the stop defaults to 32.
    // The start facet allows 0 but the stop facet does not.
    if (getStartAddress() == 0)
      return false;
    
    if (getStopAddress() < getStartAddress() )
      return false;
    
    // True only when at least one point kind is ticked, so a valid range with no kind ticked adds
    // no work.
    return getSvPoints() |  getFlagPoints() | getIoPoints();
  }

}
