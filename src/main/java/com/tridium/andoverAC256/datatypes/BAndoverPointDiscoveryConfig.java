package com.tridium.andoverAC256.datatypes;

import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BAndoverPointDiscoveryConfig.
 *
 */
public class BAndoverPointDiscoveryConfig 
  extends BStruct
{

  /**
   * @return the SV Points
   */
  public boolean getSvPoints() { return getBoolean(svPoints); }
  
  /**
   * @param the SV Points
   */
  public void setSvPoints(boolean v) { setBoolean(svPoints, v, null); }
  
  /**
   * the SV Points
   */
  public static final Property svPoints = newProperty(0, false, null);
  

  /**
   * @return the SA Points
   */
  public boolean getSaPoints() { return getBoolean(saPoints); }
  
  /**
   * @param the SA Points
   */
  public void setSaPoints(boolean v) { setBoolean(saPoints, v, null); }
  
  /**
   * the SA Points
   */
  public static final Property saPoints = newProperty(0, false, null);
  

  /**
   * @return the SX Points
   */
  public boolean getSxPoints() { return getBoolean(sxPoints); }
  
  /**
   * @param the SX Points
   */
  public void setSxPoints(boolean v) { setBoolean(sxPoints, v, null); }
  
  /**
   * the SX Points
   */
  public static final Property sxPoints = newProperty(0, false, null);
  

  /**
   * @return the User Flag Points
   */
  public boolean getUserFlagPoints() { return getBoolean(userFlagPoints); }
  
  /**
   * @param the User Flag Points
   */
  public void setUserFlagPoints(boolean v) { setBoolean(userFlagPoints, v, null); }
  
  /**
   * the User Flag Points
   */
  public static final Property userFlagPoints = newProperty(0, false, null);
  

  /**
   * @return the System Flag Points
   */
  public boolean getSystemFlagPoints() { return getBoolean(systemFlagPoints); }
  
  /**
   * @param the System Flag Points
   */
  public void setSystemFlagPoints(boolean v) { setBoolean(systemFlagPoints, v, null); }
  
  /**
   * the System Flag Points
   */
  public static final Property systemFlagPoints = newProperty(0, false, null);
  
  /**
   * @return the iou Points
   */
  public BAndoverIouPointDiscoveryConfig getIou() { return (BAndoverIouPointDiscoveryConfig)get(iou); }
  
  /**
   * @param the IOU Points
   */
  public void setIou(BAndoverIouPointDiscoveryConfig v) { set(iou, v, null); }
  
  /**
   * the IOU Points
   */
  public static final Property iou = newProperty(0, new BAndoverIouPointDiscoveryConfig(), null);
  
  /**
   * @return the LCU Points
   */
  public BAndoverLcuPointDiscoveryConfig getLcu() { return (BAndoverLcuPointDiscoveryConfig)get(lcu); }
  
  /**
   * @param the LCU Points
   */
  public void setLcu(BAndoverLcuPointDiscoveryConfig v) { set(lcu, v, null); }
  
  /**
   * the LCU Points
   */
  public static final Property lcu = newProperty(0, new BAndoverLcuPointDiscoveryConfig(), null);

  //////////////////////////////////////////////////////////////////////////
  //// BStruct Overrides
  //////////////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; } 
  /**
   * Shared type for this struct, loaded once at class initialisation.
   */
  public static final Type TYPE = Sys.loadType(BAndoverPointDiscoveryConfig.class);  
  
  /**
   * User and system flags are learned together, so either one turns flag discovery on.
   */
  public boolean learnFlags() { return getUserFlagPoints() | getSystemFlagPoints(); }
  
  /**
   * Total work units for one discovery run. SV, SA, SX and flags count one each, and both flag
   * kinds together still count only one. The nested LCU and IOU weights are added on top. For
   * example, SV and both flags on, LCU weight 8 and IOU off give 1 + 1 + 8 = 10.
   */
  public int progressWeight()
  {
    int s = 0;
    if (getSvPoints())
      s++;
    if (getSaPoints())
      s++;
    if (getSxPoints())
      s++;
    if (learnFlags())
      s++;
    s += getLcu().progressWeight();
    s += getIou().progressWeight();
    // The total is above zero exactly when learnAnything() is true, so it is nonzero once that
    // check has passed.
    return s;
  }
  
  /**
   * True if any top-level kind is on or if either nested config would learn something. The nested
   * checks also apply their own address range rules, so a ticked LCU or IOU kind with start 0 does
   * not count.
   */
  public boolean learnAnything()
  {
    return getSvPoints() 
      | getSaPoints() 
      | getSxPoints() 
      | learnFlags() 
      | getLcu().learnAnything() 
      | getIou().learnAnything();
  }    
  
}
