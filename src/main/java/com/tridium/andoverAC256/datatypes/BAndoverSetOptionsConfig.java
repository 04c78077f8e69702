package com.tridium.andoverAC256.datatypes;

import javax.baja.serial.BSerialBaudRate;
import javax.baja.sys.BFacets;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BAndoverSetOptionsConfig.
 *
 */
public class BAndoverSetOptionsConfig 
  extends BStruct
{

  /**
   * the baud rate for the console port
   */
  public BSerialBaudRate getConsolePortSpeed() { return (BSerialBaudRate)get(consolePortSpeed); }
  
  /**
   * the baud rate for the console port
   */
  public void setConsolePortSpeed(BSerialBaudRate v) { set(consolePortSpeed, v, null); }
  
  /**
   * the baud rate for the console port
   */
  public static final Property consolePortSpeed = newProperty(0, BSerialBaudRate.baud9600, null);

  /**
   * log off the console port after inactivity
   */
  public boolean getConsoleInactivityAutoLogoff() { return getBoolean(consoleInactivityAutoLogoff); }
  
  /**
   * log off the console port after inactivity
   */
  public void setConsoleInactivityAutoLogoff(boolean v) { setBoolean(consoleInactivityAutoLogoff, v, null); }
  
  /**
   * log off the console port after inactivity
   */
  public static final Property consoleInactivityAutoLogoff = newProperty(0, false, null);

  /**
   * enable message buffering on the console port
   */
  public boolean getConsoleMessageBuffering() { return getBoolean(consoleMessageBuffering); }
  
  /**
   * enable message buffering on the console port
   */
  public void setConsoleMessageBuffering(boolean v) { setBoolean(consoleMessageBuffering, v, null); }
  
  /**
   * enable message buffering on the console port
   */
  public static final Property consoleMessageBuffering = newProperty(0, false, null);
  
  /**
   * the baud rate for the S port
   */
  public BSerialBaudRate getSPortSpeed() { return (BSerialBaudRate)get(sPortSpeed); }
  
  /**
   * the baud rate for the S port
   */
  public void setSPortSpeed(BSerialBaudRate v) { set(sPortSpeed, v, null); }
  
  /**
   * the baud rate for the S port
   */
  public static final Property sPortSpeed = newProperty(0, BSerialBaudRate.baud9600, null);
  
  /**
   * log off the S port after inactivity
   */
  public boolean getSPortInactivityAutoLogoff() { return getBoolean(sPortInactivityAutoLogoff); }
  
  /**
   * log off the S port after inactivity
   */
  public void setSPortInactivityAutoLogoff(boolean v) { setBoolean(sPortInactivityAutoLogoff, v, null); }
  
  /**
   * log off the S port after inactivity
   */
  public static final Property sPortInactivityAutoLogoff = newProperty(0, true, null);
  
  /**
   * enable message buffering on the S port
   */
  public boolean getSPortMessageBuffering() { return getBoolean(sPortMessageBuffering); }
  
  /**
   * enable message buffering on the S port
   */
  public void setSPortMessageBuffering(boolean v) { setBoolean(sPortMessageBuffering, v, null); }
  
  /**
   * enable message buffering on the S port
   */
  public static final Property sPortMessageBuffering = newProperty(0, true, null);

  /**
   * the master's ID number
   */
  public int getMasterIDNumber() { return getInt(masterIDNumber); }
  
  /**
   * the master's ID number
   */
  public void setMasterIDNumber(int v) { setInt(masterIDNumber, v, null); }
  
  /**
   * the master's ID number
   */
  public static final Property masterIDNumber = newProperty(0, 1, BFacets.makeInt(1, 32));
  
  /**
   * the bus speed X
   */
  public BSerialBaudRate getXBusSpeed() { return (BSerialBaudRate)get(xBusSpeed); }
  
  /**
   * the bus speed X
   */
  public void setXBusSpeed(BSerialBaudRate v) { set(xBusSpeed, v, null); }
  
  /**
   * the bus speed X
   */
  public static final Property xBusSpeed = newProperty(0, BSerialBaudRate.baud300, null);
  
  /**
   * the bus speed L
   */
  public BSerialBaudRate getLBusSpeed() { return (BSerialBaudRate)get(lBusSpeed); }
  
  /**
   * the bus speed L
   */
  public void setLBusSpeed(BSerialBaudRate v) { set(lBusSpeed, v, null); }
  
  /**
   * the bus speed L
   */
  public static final Property lBusSpeed = newProperty(0, BSerialBaudRate.baud19200, null);
  
  /**
   * the acnet channel speed
   */
  public BSerialBaudRate getAcnetSpeed() { return (BSerialBaudRate)get(acnetSpeed); }
  
  /**
   * the acnet channel speed
   */
  public void setAcnetSpeed(BSerialBaudRate v) { set(acnetSpeed, v, null); }
  
  /**
   * the acnet channel speed
   */
  public static final Property acnetSpeed = newProperty(0, BSerialBaudRate.baud9600, null);

  //////////////////////////////////////////////////////////////////////////
  //// BStruct Overrides
  //////////////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; } 
  /**
   * Shared type for this struct. Only masterIDNumber has a range facet (1 to 32). The speeds are
   * BSerialBaudRate values, so only that enum's rates can be chosen. By default the S port has
   * auto logoff and buffering on and the console has both off. The X bus defaults to 300 baud, the
   * L bus to 19200, and the console, S port and acnet channel to 9600.
   */
  public static final Type TYPE = Sys.loadType(BAndoverSetOptionsConfig.class);  
}
