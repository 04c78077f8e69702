package com.tridium.andoverAC256.datatypes;

import com.tridium.andoverAC256.BAndoverDevice;

import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BProgramReloadSettings.
 *
 */
public class BProgramReloadSettings 
  extends BComponent
{

  /**
   * the reload required property
   */
  public boolean getReloadRequired() { return getBoolean(reloadRequired); }
  
  /**
   * the reload required property
   */
  public void setReloadRequired(boolean v) { setBoolean(reloadRequired, v, null); }
  
  /**
   * the reload required property
   */
  public static final Property reloadRequired = newProperty(67, false, null);
  
  /**
   * the number of iou's suspected on the LBus at startup
   */
  public int getLBusIousAtStartup() { return getInt(lBusIousAtStartup); }
  
  /**
   * the number of iou's suspected on the LBus at startup
   */
  public void setLBusIousAtStartup(int v) { setInt(lBusIousAtStartup, v, null); }
  
  /**
   * the number of iou's suspected on the LBus at startup 
   * 
   */
  public static final Property lBusIousAtStartup = newProperty(0, 2, BFacets.makeInt(1, 16));
  
  /**
   * the number of LCUs suspected on the Acnet bus at startup 
   *
   */
  public int getAcnetLCUsAtStartup() { return getInt(acnetLCUsAtStartup); }
  
  /**
   * the number of LCUs suspected on the Acnet bus at startup 
   *
   */
  public void setAcnetLCUsAtStartup(int v) { setInt(acnetLCUsAtStartup, v, null); }
  
  /**
   * the number of LCUs suspected on the Acnet bus at startup 
   *
   */
  public static final Property acnetLCUsAtStartup = newProperty(0, 2, BFacets.makeInt(0, 127));
  
  //////////////////////////////////////////////////////////////////////////
  //// BComponent Overrides
  //////////////////////////////////////////////////////////////////////////
  
  public Type getType() { return TYPE; }
  /**
   * Shared type for this component. The LBus IOU count is kept between 1 and 16 and the acnet LCU
   * count between 0 and 127, and both default to 2.
   */
  public static final Type TYPE = Sys.loadType(BProgramReloadSettings.class);  
  
  /**
   * Same rule as the status readings: the parent must be a BAndoverDevice or a subclass, and null
   * or any other parent is refused.
   */
  public boolean isParentLegal(BComponent parent)   
  {
    if (parent instanceof BAndoverDevice)
      return true;
    
    return false;
  }
  
  /**
   * All instances share the one static icon.
   */
  public BIcon getIcon() { return icon; }
  
  private static final BIcon icon = BIcon.std("deviceData.png");
  
}
