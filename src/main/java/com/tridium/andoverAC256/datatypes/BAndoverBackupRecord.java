package com.tridium.andoverAC256.datatypes;

import com.tridium.andoverAC256.BAndoverDevice;

import javax.baja.naming.BOrd;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BStruct;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BAndoverBackupRecord.
 *
 */
public class BAndoverBackupRecord 
  extends BStruct
{
  
  /**
   * the timestamp
   */
  public BAbsTime getTimestamp() { return (BAbsTime)get(timestamp); }
  
  /**
   * the timestamp
   */
  public void setTimestamp(BAbsTime v) { set(timestamp, v, null); }
  
  /**
   * the timestamp
   */
  public static final Property timestamp = newProperty(0, BAbsTime.NULL, null);
  
  /**
   * the path
   */
  public String getPath() { return getString(path); }
  
  /**
   * the path
   */
  public void setPath(String v) { setString(path, v, null); }
  
  /**
   * the path
   */
  public static final Property path = newProperty(0, "", null);
  
  /**
   * the config ord
   */
  public BOrd getOrd() { return (BOrd)get(ord); }
  
  /**
   * the config ord
   */
  public void setOrd(BOrd v) { set(ord, v, null); }
  
  /**
   * the config ord
   */
  public static final Property ord = newProperty(0, BOrd.NULL, null);
  

  /**
   * Type.
   */
  public Type getType() { return TYPE; }
  /**
   * Shared type for all backup records, loaded once at class initialisation.
   */
  public static final Type TYPE = Sys.loadType(BAndoverBackupRecord.class);
  
  /**
   * Returns the backup records now in the device's backup list, in child order. Other child types
   * in that list are left out.
   */
  public static BAndoverBackupRecord[] list(BAndoverDevice device)
  {
    return device.getBackupList().getChildren(BAndoverBackupRecord.class);    
  }
  
  public void append(BAndoverDevice device)
  {
    // drop the oldest records so at most four remain after adding this one
    BAndoverBackupRecord[] backups = list(device);
    while (backups.length > 3)
    {
      // Index 0 is taken as the oldest record. This holds only while records are added through
      // append, which always places the new one last.
      Property p = backups[0].getPropertyInParent();
      device.getBackupList().remove(p);
      // List again after each removal so that index 0 and the length reflect the shorter list.
      backups = list(device);
    }
    // Adding at the end keeps the newest record last, so the next call still removes from the
    // oldest end.
    device.getBackupList().add(null, this, Flags.HIDDEN);
  }

}
