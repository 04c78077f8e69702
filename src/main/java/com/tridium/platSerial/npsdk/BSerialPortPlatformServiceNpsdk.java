package com.tridium.platSerial.npsdk;

import com.tridium.platSerial.BSerialPortPlatformService;

import java.io.File;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.HashMap;
import java.util.logging.Level;

import javax.baja.naming.SlotPath;
import javax.baja.sys.Flags;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Serial Driver Service for npsdk.
 * Responsible for loading libserialnpsdk.so and detecting serial ports available
 * on the npsdk platform.
 */
public class BSerialPortPlatformServiceNpsdk
    extends BSerialPortPlatformService
{
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BSerialPortPlatformServiceNpsdk.class);

  /**
   * Overrides base class loadLibraries, loads the serialnpsdk native library.
   */
  protected boolean loadLibraries()
  {
    // Once the library is loaded, later calls return at once without reloading.
    if( nativesLoaded ) return true;

    return AccessController.doPrivileged( (PrivilegedAction<Boolean>) () -> {
      // load the native library
      try
      {
        log.fine("Loading serialnpsdk native library");
        System.loadLibrary("serialnpsdk");
        nativesLoaded = true;
      }
      catch(Throwable e)
      {
        // Throwable is caught because library load failures such as UnsatisfiedLinkError are
        // Errors. nativesLoaded stays false, so a later call tries again.
        log.log( Level.SEVERE, "Cannot load serialnpsdk native library", e );
      }
      return nativesLoaded;
    });
  }

  /**
   * Valid only where libserialnpsdk.so is installed in the Niagara bin directory.
   */
  public boolean isValidPlatform()
  {
    // This only checks that the library file exists; it does not load it.
    String seriallibPath = Sys.getNiagaraHome() + File.separator
      + "bin" + File.separator + "libserialnpsdk.so";
    return AccessController.doPrivileged( (PrivilegedAction<Boolean>)
      () -> new File( seriallibPath ).exists());
  }

  /**
   *
   * @return int The slot flags.
   */
  public int getSlotFlags()
  {
    return 0;
  }

  /**
   * Load the serial port name/identifiers via the
   * JNI-implemented getOsPortNames0() method, then
   * create a BSerialPortNpsdk for each occurrence.
   */
  protected String[] loadPortIdentifiers()
  {
    loadLibraries();

    log.fine("Loading comm port identifiers...");

    // The two native arrays are parallel: osNames[i] and slotNames[i] describe the same port.
    String[] osNames = getOsPortNames0();

    if( osNames == null )
    {
      log.severe( "getOsPortNames0() returned NULL" );
      return null;
    }

    String[] slotNames = getPortSlotNames0();

    if( slotNames == null )
    {
      log.severe( "getPortSlotNames0() returned NULL" );

      return null;
    }

    if( osNames.length != slotNames.length )
    {
      log.severe( "Serial os name list length does not match slot name length" );

      return null;
    }

    // Validate that the names don't contain duplicates

    HashMap<String, String> duplicateDetector = new HashMap<>();

    for( String slotName : slotNames )
    {
      // put returns the previous value, so a non-null result means a repeated slot name.
      if( duplicateDetector.put( slotName, slotName) != null )
      {
        log.severe(
                "Slot names returned by getPortSlotNames0 contained duplicate: \"" + slotName + "\"" );

        // Every check returns null before any port is added, so the ports are created only when
        // all names pass.
        return null;
      }
    }

    // Validate the names are not empty and valid

    for( int i = 0; i < osNames.length; ++i )
    {
      if( osNames[ i ] == null || osNames[ i ].trim().isEmpty() )
      {
        log.severe( "Invalid name returned by getOsPortNames0: \"" + osNames[ i ] + "\"" );

        return null;
      }

      if( !SlotPath.isValidName( slotNames[ i ] ) )
      {
        log.severe( "Invalid slot path name returned by getPortSlotNames0: \"" + slotNames[ i ] + "\"" );

        return null;
      }

      log.fine( slotNames[ i ] + " --> " + osNames[ i ] );
    }

    // Create the ports

    for( int i = 0; i < osNames.length; i++ )
    {
      // The index i becomes the port index, which fixes that port's lock file name.
      BSerialPortNpsdk p = new BSerialPortNpsdk( osNames[i], i );

      // The name is escaped before use as a slot name; the validity check above ran on the raw
      // name.
      add( SlotPath.escape( slotNames[ i ] ), p, Flags.READONLY | Flags.TRANSIENT );

      log.fine( "Create serial port slot " + slotNames[ i ] + " for " + osNames[ i ] );
    }

    return slotNames;
  }

  ////////////////////////////////////////////////////////////////
  // native method stubs (JNI)
  ////////////////////////////////////////////////////////////////

  private native String[] getOsPortNames0();
  private native String[] getPortSlotNames0();

  private boolean nativesLoaded = false;
}
