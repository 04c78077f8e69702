package com.tridium.andoverAC256.datatypes;

import javax.baja.naming.BOrd;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BStruct;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BAndoverRestoreConfig.
 *
 */
public class BAndoverRestoreConfig 
  extends BStruct
{

  /**
   * The display name of the restore config to reload
   */
  public String getRestoreDialog() { return getString(restoreDialog); }
  
  /**
   * The display name of the restore config to reload
   */
  public void setRestoreDialog(String v) { setString(restoreDialog, v, null); }
  
  /**
   * The display name of the restore config to reload
   */
  public static final Property restoreDialog = newProperty(Flags.READONLY, "", null);
  
  /**
   * The filename of the restore config to reload
   */
  public String getFileName() { return getString(fileName); }
  
  /**
   * The filename of the restore config to reload
   */
  public void setFileName(String v) { setString(fileName, v, null); }
  
  /**
   * The filename of the restore config to reload
   */
  public static final Property fileName = newProperty(Flags.READONLY, "", null);
  
  /**
   * The timestamp of the restore config to reload
   */
  public BAbsTime getTimestamp() { return (BAbsTime)get(timestamp); }
  
  /**
   * The timestamp of the restore config to reload
   */
  public void setTimestamp(BAbsTime v) { set(timestamp, v, null);  }
  
  /**
   * The timestamp of the restore config to reload
   */
  public static final Property timestamp = newProperty(Flags.READONLY, BAbsTime.NULL, null);

  /**
   * The domain to restore to
   */
  public int getDomain() { return getInt(domain); }
  
  /**
   * The domain to restore to
   */
  public void setDomain(int v) { setInt(domain, v, null); }
  
  /**
   * The domain to restore to
   */
  public static final Property domain = newProperty(Flags.HIDDEN, 0, null);
  
  /**
   * The ord of the restore config to reload
   */
  public BOrd getOrd() { return (BOrd)get(ord); }
  
  /**
   * The ord of the restore config to reload
   */
  public void setOrd(BOrd v) { set(ord, v, null); }
  
  /**
   * The ord of the restore config to reload
   */
  public static final Property ord = newProperty(Flags.HIDDEN, BOrd.NULL, null);
  
  /**
   * Erase all configuration data prior to download
   */
  public boolean getClearMemory() { return getBoolean(clearMemory); }
  
  /**
   * Erase all configuration data prior to download
   */
  public void setClearMemory(boolean v) { setBoolean(clearMemory, v, null);  }
  
  /**
   * Erase all configuration data prior to download
   */
  public static final Property clearMemory = newProperty(0, false, null);
  
  /**
   * This struct names the backup to reload by display name, file, timestamp and ord, together with
   * the target domain and the clear-memory choice. The domain declares no range facets, and
   * clearMemory defaults to false, so memory is kept unless the user asks otherwise.
   */
  public Type getType() { return TYPE; } 
  /**
   * Shared type for all restore configs, loaded once at class initialisation.
   */
  public static final Type TYPE = Sys.loadType(BAndoverRestoreConfig.class); 
}
