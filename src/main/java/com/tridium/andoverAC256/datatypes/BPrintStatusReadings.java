package com.tridium.andoverAC256.datatypes;

import com.tridium.andoverAC256.BAndoverDevice;

import javax.baja.sys.BComponent;
import javax.baja.sys.BIcon;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BPrintStatusReadings.
 *
 */
public class BPrintStatusReadings 
  extends BComponent
{

  /**
   * the unit number
   */
  public int getUnitNumber() { return getInt(unitNumber); }
  
  /**
   * the unit number
   */
  public void setUnitNumber(int v) { setInt(unitNumber, v, null); }
  
  /**
   * the unit number
   */
  public static final Property unitNumber = newProperty(67, 0, null);    
  
  /**
   * the number of attached iou's
   */
  public int getNumberAttachedIOUs() { return getInt(numberAttachedIOUs); }

  /**
   * the number of attached iou's
   */
  public void setNumberAttachedIOUs(int v) { setInt(numberAttachedIOUs, v, null); }
  
  /**
   * the number of attached iou's
   */
  public static final Property numberAttachedIOUs = newProperty(67, 1, null);
  
  /**
   * the list of iou's with communication faults
   */
  public String getIouCommFaults() { return getString(iouCommFaults); }

  /**
   * the list of iou's with communication faults
   */
  public void setIouCommFaults(String v) { setString(iouCommFaults, v, null); }
  
  /**
   * the list of iou's with communication faults
   */
  public static final Property iouCommFaults = newProperty(67, "-", null);
  
  /**
   * the list of iou's with forced points
   */
  public String getIouOverrides() { return getString(iouOverrides); }

  /**
   * the list of iou's with forced points
   */
  public void setIouOverrides(String v) { setString(iouOverrides, v, null); }
  
  /**
   * the list of iou's with forced points
   */
  public static final Property iouOverrides = newProperty(67, "-", null);
  
  /**
   * the number of attached lcu's
   */
  public int getNumberLCUs() { return getInt(numberLCUs); }

  /**
   * the number of attached lcu's
   */
  public void setNumberLCUs(int v) { setInt(numberLCUs, v, null); }
  
  /**
   * the number of attached lcu's
   */
  public static final Property numberLCUs = newProperty(67, 0, null);
  
  
  /**
   * the list of lcu's with communication faults
   */
  public String getLCUCommFaults() { return getString(LCUCommFaults); }

  /**
   * the list of lcu's with communication faults
   */
  public void setLCUCommFaults(String v) { setString(LCUCommFaults, v, null); }
  
  /**
   * the list of lcu's with communication faults
   */
  public static final Property LCUCommFaults = newProperty(67, "-", null);
  
  
  /**
   * the disabled var classes
   */
  public String getDisabledVarClasses() { return getString(disabledVarClasses); }

  /**
   * the disabled var classes
   */
  public void setDisabledVarClasses(String v) { setString(disabledVarClasses, v, null); }
  
  /**
   * the disabled var classes
   */
  public static final Property disabledVarClasses = newProperty(67,"-",null);
  

  /**
   * the number of failures
   */
  public int getNumberFailures() { return getInt(numberFailures); }

  /**
   * the number of failures
   */
  public void setNumberFailures(int v) { setInt(numberFailures, v, null); }
  
  /**
   * the number of failures
   */
  public static final Property numberFailures = newProperty(67, 0, null);
  
  /**
   * the andover date and time
   */
  public String getAndoverDateTime() { return getString(andoverDateTime); }

  /**
   * the andover date and time
   */
  public void setAndoverDateTime(String v) { setString(andoverDateTime, v, null); }
  
  /**
   * the andover date and time
   */
  public static final Property andoverDateTime = newProperty(67, "-", null);
  
  
  //////////////////////////////////////////////////////////////////////////
  //// BComponent Overrides
  //////////////////////////////////////////////////////////////////////////
  
  public Type getType() { return TYPE; }
  /**
   * Shared type for these readings, loaded once at class initialisation. The string readings
   * default to "-" and the counts default to 0, except the attached IOU count, which defaults to
   * 1.
   */
  public static final Type TYPE = Sys.loadType(BPrintStatusReadings.class);  
  
  /**
   * Limits placement to a BAndoverDevice or any subclass of it. Every other parent is refused, and
   * so is null, because instanceof is false for null.
   */
  public boolean isParentLegal(BComponent parent)   
  {
    
    // Any other parent type, including other device kinds, falls through to false.
    if (parent instanceof BAndoverDevice)
      return true;
    
    return false;
  }
  
  /**
   * All instances return the same static icon.
   */
  public BIcon getIcon() { return icon; }
  
  private static final BIcon icon = BIcon.std("deviceData.png");
  
}
