package com.tridium.andoverAC256.datatypes;

import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BAndoverBackupConfig.
 *
 */
public class BAndoverBackupConfig
  extends BStruct
{
  
  /**
   * the save domain
   */
  public int getDomain() { return getInt(domain); }
  
  /**
   * Sets the save domain. Unlike the discovery address properties, this property declares no range
   * facets.
   */
  public void setDomain(int v) { setInt(domain, v, null); }
  
  /**
   * the save domain
   */
  public static final Property domain = newProperty(0, 0, null);
  

  /**
   * the file to save to
   */
  public String getFileName() { return getString(fileName); }
  
  /**
   * the file to save to
   */
  public void setFileName(String v) { setString(fileName, v, null); }
  
  /**
   * the file to save to
   */
  public static final Property fileName = newProperty(0, "", null);


  //////////////////////////////////////////////////////////////////////////
  //// BStruct Overrides
  //////////////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; } 
  /**
   * Every instance reports this one shared type, which is loaded once when the class initialises.
   */
  public static final Type TYPE = Sys.loadType(BAndoverBackupConfig.class);    
}
