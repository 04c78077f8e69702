package com.tridium.platSerial.npsdk;

import com.tridium.nre.platform.PlatformUtil;
import com.tridium.platSerial.BSerialPort;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.logging.Level;

import javax.baja.nre.util.TextUtil;
import javax.baja.serial.BBaudRate;
import javax.baja.serial.BSerialBaudRate;
import javax.baja.serial.BSerialDataBits;
import javax.baja.serial.BSerialFlowControlMode;
import javax.baja.serial.BSerialParity;
import javax.baja.serial.BSerialStopBits;
import javax.baja.serial.PortDeniedException;
import javax.baja.serial.PortNotFoundException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Native port implementation for the Linux platform.
 * Uses file locks to reserve serial ports.  OS resources are implemented via JNI.
 */
public class BSerialPortNpsdk
  extends BSerialPort
{
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BSerialPortNpsdk.class);

  public BSerialPortNpsdk()
  {
  }
  
  /**
   * The constructor runs initOwner so ownership matches any lock file already on disk for this
   * port index.
   */
  public BSerialPortNpsdk(String osName, int port)
  {
    setOsPortName(osName);
    setPortIndex(port);

    initOwner();
  }

  /**
   * Returns the file name used for locking the serial port
   * 
   * @return absolute filename used for locking
   */
   private String getLockFileName()
  {
    // The lock file name depends only on the port index, so port index 2 always maps to
    // niagara-ser2.owner in the platform temp directory, whatever the OS port name.
    return _TEMP_DIRECTORY  + File.separatorChar + "niagara-ser" + getPortIndex() + ".owner";
  }

  /**
   * Lock the specified port for the given owner.
   * This is done by creating a lock file (on a per-port level)
   * and writing the owner into that lock file.  This will
   * block other threads/processes from using the same port.
   *
   * @param owner the owner of the port
   * @throws PortNotFoundException if the port given by id does not exist
   * @throws PortDeniedException if the port id is already locked by someone else
   */
  public synchronized void lock( String owner )
    throws PortNotFoundException, PortDeniedException
  {
    // Re-reading the lock file first means an owner written by another process since the last
    // check is seen, and this lock is refused.
    checkOwner();
    
    if( log.isLoggable(Level.FINE) )
    {
      log.fine( "Attempting to lock " + getName() + " for owner " + owner );
    }

    // ensure we can obtain a lock, and that we do.
    if( "none".equalsIgnoreCase( getOwner() ) )
    {
      // Owner and flag are set before the file is written. The catch below restores both, so a
      // failed write leaves the port unowned.
      setOwner( owner );
      locked = true;

      FileOutputStream fos = null;

      try
      {
        try
        {
          // FileOutputStream creates the file or truncates an existing one, so any older content
          // is replaced.
          fos = AccessController.doPrivileged( (PrivilegedExceptionAction<FileOutputStream>)
            ()-> new FileOutputStream(getLockFileName()));
        }
        catch( PrivilegedActionException e )
        {
          // Unwrapping lets the catch below report the real I/O cause rather than the
          // privileged-action wrapper.
          throw e.getException();
        }
        
        // The file holds STATION_PREFIX plus the owner: owner "X" is written as "station:X".
        // initOwner treats such files as leftovers, and checkOwner strips the prefix again.
        fos.write( ( STATION_PREFIX + owner ).getBytes() );
      }
      catch( Exception e )
      {
        // if anything goes wrong above, lets clear the owner.
        setOwner( "none" );
        locked = false;

        // A lock file created without its owner would lock the port for good, so it is removed.
        if( fos != null )
        {
          AccessController.doPrivileged( (PrivilegedAction<Boolean>)
            ()-> new File(getLockFileName()).delete());
        }

        throw new PortDeniedException( "Unable to create lock for " + getName()
          + " for owner " + owner + ": " + e );      
      }
      finally
      {
        // Close failures are ignored. The lock already counts as taken once the write succeeded.
        try{ if( fos != null ) fos.close(); }catch(Exception e){}
      }

      if( log.isLoggable(Level.FINE) )
      {
        log.fine( getName() + " locked for owner " +owner );
      }
    }
    else
    {
      // The "none" test above ignores case, so an owner read as "NONE" also counts as free.
      throw new PortDeniedException( "Unable to create lock for " + getName()
        + " for owner " + owner + ", already owned by " + getOwner() );      
    }
  }

  /**
   * Unlock the specified port.
   * This method is analogous to closePort(), except that we deal in ownership.
   * We unlock by deleting the lock file we've created for this port.
   * The lock will be released (i.e., the thread/process will no longer be
   * blocked), and the owner will be set to "none" until the next lock()
   * succeeds.
   *
   * @throws PortDeniedException if unlock fails for any reason
   */
  public synchronized void unlock()
   throws PortDeniedException
  {
    if( log.isLoggable(Level.FINE) )
    {
      log.fine( "Attempting to unlock " + getName() + " as " + getOwner() );
    }
    
    // Only the in-memory flag is checked here, not who wrote the lock file.
    if( locked == false )
    {
      throw new PortDeniedException("Unable to unlock " + getName() + ", "
        + getOwner() + " does not have the port lock");
    }

    File file = new File( getLockFileName() );

    boolean result = AccessController.doPrivileged( (PrivilegedAction<Boolean>)
      ( ) -> file.delete( ));
           
    // If the delete fails, owner and flag stay unchanged and the port remains locked.
    if( result == false )
    {
      throw new PortDeniedException("Unable to unlock " + getName()
        + ", failed to delete " + getLockFileName() );
    }
    else
    {
      setOwner( "none" );
      locked = false;
      if( log.isLoggable(Level.FINE) )
      {
        log.fine( getName() + " unlocked");
      }
    }
  }

  /**
   * Returns the owner of the specified lockfile.
   *
   * @param lockFileName The full path to the lock file.
   * @throws <code>Exception</code> if lock file can not be read.
   */
  public synchronized String getLockFileOwner( String lockFileName )
    throws Exception
  {
    FileInputStream fis = null;

    try
    {
      try
      {
        // A missing file surfaces as FileNotFoundException, which callers take to mean the port is
        // unlocked.
        fis = AccessController.doPrivileged( (PrivilegedExceptionAction<FileInputStream>)
          ( ) -> new FileInputStream(lockFileName));
      }
      catch( PrivilegedActionException e )
      {
        throw e.getException();
      }

      StringBuilder buf = new StringBuilder();
      int c = fis.read();

      while( c != -1 )
      {
        // Each byte becomes one char with no charset decoding, so only single-byte content reads
        // back unchanged.
        buf.append( (char)c );
        c = fis.read();
      }

      // Trim removes outer whitespace, then CR and LF are removed anywhere: "station:X\r\n"
      // becomes "station:X".
      String owner = buf.toString().trim();
      owner = TextUtil.replace( owner, "\n", "" );
      owner = TextUtil.replace( owner, "\r", "" );

      return owner;
    }
    finally
    {
      if( fis != null ) try{ fis.close(); }catch(Exception e){}
    }
  }

  /**
   * Init owner for the given serial port.
   * When initializing the owner of a port the following actions are taken:
   * <ul>
   * <li>Check and see if the lock file is present for the port name.</li>
   * <li>If the owner exists and the owner starts with the value of
   * <code>STATION_PREFIX</code> then remove the lock file and set the owner
   * to <code>"none"</code>.</li>
   * <li>If the owner was read from the lock file and the owner does not start with
   * <code>STATION_PREFIX</code> then set the owner to match the value read.
   * </ul>
   */
  public synchronized void initOwner()
  {
    try
    {
      String owner = getLockFileOwner( getLockFileName() );

      // A prefixed owner was written by lock() in a station. Such a file is deleted at startup and
      // the port is freed. The delete result is not checked.
      if( owner.startsWith( STATION_PREFIX ) )
      {
        if( log.isLoggable(Level.FINE) )
        {
          log.fine( "Cleaning up old lock file " + getLockFileName()
            + ", old owner: " + owner );
        }

        AccessController.doPrivileged( (PrivilegedAction<Boolean>)
          ()-> new File(getLockFileName()).delete());
        
        setOwner( "none" );
        locked = false;
      }
      else
      {
        if( log.isLoggable(Level.FINE) )
        {
          log.fine( "Can not initialize owner of " + getOsPortName()
            + ", port already owned by " + owner
            + ", lock file " + getLockFileName() );
        }


        // if the port is already locked, update our locked state based on that.
        setOwner( owner );
        // An owner without the prefix is adopted as is and marked locked, so lock() refuses the
        // port.
        locked = true;
      }

      return;
    }
    catch( FileNotFoundException e )
    {
      // this is normal, indicates that the port is unlocked.
    }
    catch( Exception e )
    {
      // Any other read error is logged and falls through to the unlocked state below.
      log.log( Level.SEVERE, "Problem reading lock file for "
        + getOsPortName(), e );
    }

    // if anything goes wrong, assume the locked state=false
    locked = false;
    setOwner( "none" );
  }

  /**
   * Read the owner from the lock file, since it may have changed.
   */
  public synchronized void checkOwner()
  {
    try
    {
      // pick up a new owner, if necessary.
      String owner = getLockFileOwner( getLockFileName() );

      // strip the station prefix from the owner.
      if( owner.startsWith( STATION_PREFIX ) )
      {
        // This strips the prefix: "station:X" becomes "X", the name originally passed to lock().
        owner = owner.substring( STATION_PREFIX.length() );
      }

      // if the port is already locked, update our locked state based on that.
      locked = true;
      // Any readable lock file marks the port locked, whoever wrote it.
      setOwner( owner );

      return;
    }
    catch( FileNotFoundException e )
    {
      // this is normal, indicates that the port is unlocked.
    }
    catch( Exception e )
    {
      log.log( Level.SEVERE, "Problem reading lock file "
        + getLockFileName() + " for " + getName()
        + " defaulting to no ownership", e );
    }

    locked = false;
    setOwner( "none" );
  }

  /**
   * Open the serial port.
   */
  protected void openPort()
  {
    if( log.isLoggable(Level.FINE) )
    {
      log.fine( "Opening " + getOsPortName() + "..." );
    }

    // open the serial port
    fd = open0( getOsPortName() );
    // No exception is thrown here. A non-positive fd leaves the port unusable, and the streams and
    // setters all test fd before use.
    if( fd <= 0 )
    {
      log.severe( "Failed to open " + getOsPortName() );
    }
    else
    {
      if( log.isLoggable(Level.FINE) )
      {
        log.fine( "Port " + getOsPortName() + " is open, file descriptor is " + fd);
      }
    }
  }

  /**
   * Close the serial port.
   */
  protected void closePort()
  {
    if( log.isLoggable(Level.FINE) )
    {
      log.fine( "Closing " + getOsPortName() + ", file descriptor is " + fd + "..." );
    }

    if( fd > 0 )
    {
      close0( fd );
      // Resetting to 0 makes every later fd > 0 check treat the port as closed.
      fd = 0;
      if( log.isLoggable(Level.FINE) )
      {
        log.fine( "Port " + getOsPortName() + " is closed");
      }
    }
    else
    {
      if( log.isLoggable(Level.FINE) )
      {
        log.fine( "Can not close port " + getOsPortName() + " invalid file descriptor");
      }
    }
  }

  ////////////////////////////////////////////////////////////////
  // Streams
  ////////////////////////////////////////////////////////////////
  
  public InputStream getInputStream() throws IOException
  {
    if( fd <= 0 )
    {
      throw new IOException( "Can not obtain input stream, "
        + "invalid file descriptor " + fd );
    }
    
    // Both streams read the fd field on every call, not a copy taken here, so after closePort they
    // pass 0 to the natives.
    return new SerialInputStream();
  }
  
  public OutputStream getOutputStream() throws IOException
  {
    if( fd <= 0 )
    {
      throw new IOException( "Can not obtain output stream, "
        + "invalid file descriptor " + fd );
    }
    
    return new SerialOutputStream();
  }
  
  ////////////////////////////////////////////////////////////////
  // Thresholds and timeouts
  ////////////////////////////////////////////////////////////////

  public void enableReceiveThreshold( int threshold )
    throws UnsupportedOperationException
  {
    // Thresholds must be at least 1; -1 is the disabled marker.
    if (threshold <= 0) throw new UnsupportedOperationException("Threshold must be >= 1");
    rcvThreshold = threshold;
  }
  
  public void disableReceiveThreshold()
  {
    rcvThreshold = -1;
  }
  
  public boolean isReceiveThresholdEnabled()
  {
    return rcvThreshold >= 0;
  }

  public int getReceiveThreshold()
  {
    return rcvThreshold;
  }
  
  public void enableReceiveTimeout( int timeout )
    throws UnsupportedOperationException
  {
    // Any value is stored. A negative one reads back as disabled, while 0 counts as enabled.
    rcvTimeout = timeout;
  }
  
  public void disableReceiveTimeout()
  {
    rcvTimeout = -1;
  }
  
  public boolean isReceiveTimeoutEnabled()
  {
    return rcvTimeout >= 0;
  }

  public int getReceiveTimeout()
  {
    return rcvTimeout;
  }
  
  //////////////////////////////////////////////////////////////////////////
  // Serial port params
  //////////////////////////////////////////////////////////////////////////
  
  public BBaudRate getBaudRate()
  {
    return baudrate;
  }
  
  public BSerialDataBits getDataBits()
  {
    return databits;
  }
  
  public BSerialStopBits getStopBits()
  {
    return stopbits;
  }
  
  public BSerialParity getParity()
  {
    return parity;
  }
         
  //////////////////////////////////////////////////////////////////////////
  // Port methods
  //////////////////////////////////////////////////////////////////////////

  public void sendBreak( int millis )
  {
    if( fd <= 0 ) return;
    sendBreak0( fd, millis );
  }
  
  public void setFlowControlMode( BSerialFlowControlMode flow ) 
    throws UnsupportedOperationException 
  {
    // With no open port the call returns without storing flow, so the getter keeps the old value.
    if( fd <= 0 ) return;

    setFlowControlMode0( fd, flow.getBits() );

    this.flowControl = flow;
  }

  public BSerialFlowControlMode getFlowControlMode()
  {
    return this.flowControl;
  }
  
  public void setSerialPortParams( BBaudRate baud, BSerialDataBits dbits, BSerialStopBits sbits, BSerialParity par )
    throws UnsupportedOperationException
  {
    if( fd <= 0 ) return;

    // The natives receive the enum ordinals, not the values themselves. Cached settings change
    // only after the native call returns, and with no open port they keep their defaults.
    setSerialPortParams0( fd, baud.getOrdinal(), dbits.getOrdinal(), sbits.getOrdinal(), par.getOrdinal() );
    
    this.baudrate = baud;
    this.databits = dbits;
    this.stopbits = sbits;
    this.parity = par;
  }
  
  public void setDTR( boolean state )
  {
    if( fd <= 0 ) return;
    setDTR0( fd, state );
  }

  public boolean isDTR()
  {
    // A closed port reports false for every control line.
    return fd > 0  && isDTR0( fd );
  }
  
  public void setRTS( boolean state )
  {
    if( fd <= 0 ) return;
    setRTS0( fd, state );
  }

  public boolean isRTS()
  {
    return fd > 0 && isRTS0( fd );
  }
  
  public boolean isCTS()
  {
    return fd > 0 && isCTS0( fd );
  }
  
  public boolean isDSR()
  {
    return fd > 0 && isDSR0( fd );
  }

  public boolean isRI()
  {
    return fd > 0 && isRI0( fd );
  }

  public boolean isCD()
  {
    return fd > 0 && isCD0( fd );
  }

  ////////////////////////////////////////////////////////////////
  // native method stubs (JNI)
  ////////////////////////////////////////////////////////////////

  private native int open0( String osPortName );
  private native int available0( int fileDescriptor );
  private native void close0( int fileDescriptor );
  private native int read0( int fileDescriptor, int rcvTimeout );
  private native int read0( int fileDescriptor, int rcvTimeout, int rcvThreshold, byte[] b, int offset, int length );
  private native void write0( int fileDescriptor, int c );
  private native void write0( int fileDescriptor, byte[] b, int offset, int length );
  private native void flush0( int fileDescriptor );
  private native void setSerialPortParams0( int fileDescriptor, int baudRateIndex, int dataBitsIndex, int stopBitsIndex, int parityIndex );
  private native boolean isCD0( int fileDescriptor );
  private native boolean isCTS0( int fileDescriptor );
  private native boolean isDSR0( int fileDescriptor );
  private native boolean isDTR0( int fileDescriptor );
  private native boolean isRI0( int fileDescriptor );
  private native boolean isRTS0( int fileDescriptor );
  private native void setFlowControlMode0( int fileDescriptor, int bits );
  private native void setRTS0( int fileDescriptor, boolean state );
  private native void setDTR0( int fileDescriptor, boolean state );
  private native void sendBreak0( int fileDescriptor, int millis );

  ////////////////////////////////////////////////////////////////
  // members
  ////////////////////////////////////////////////////////////////
  
  /*
  * The string used to prefix all locks taken by stations.
  * This allows an implementation of BSerialPort to passively
  * unlock locks that were previously folded up and blew away.  
  */
  private static String STATION_PREFIX = "station:";

  /**
   * An fd of 0 means the port is not open.
   */
  private int fd = 0;
  private BBaudRate baudrate = BSerialBaudRate.baud9600; //default
  private BSerialDataBits databits = BSerialDataBits.dataBits8; //default
  private BSerialStopBits stopbits = BSerialStopBits.stopBit1; //default
  private BSerialParity parity = BSerialParity.none; //default
  private BSerialFlowControlMode flowControl = BSerialFlowControlMode.none; //default
  
  /**
   * For both rcvThreshold and rcvTimeout, -1 means disabled.
   */
  private int rcvThreshold = -1;
  private int rcvTimeout = -1;

  ////////////////////////////////////////////////////////////////
  // Helper classes
  ////////////////////////////////////////////////////////////////
  
  class SerialInputStream extends InputStream
  {
    
    public int available() throws IOException
    {
      if (closed )throw new IOException( "Input stream has been closed." );
      int bytes = available0( fd );
      // A negative count from the native call is reported as an IOException.
      if( bytes < 0 )
      {
        throw new IOException("Unable to read available bytes");
      }
      return bytes;
    }

    public int read() throws IOException
    {
      if( closed ) throw new IOException( "Input stream has been closed." );
      return read0( fd, rcvTimeout );
    }

    public int read( byte[] b ) throws IOException
    {
      return read( b, 0, b.length );
    }
      
    public int read( byte[] b, int offset, int length ) throws IOException
    {
      if( closed ) throw new IOException( "Input stream has been closed." );

      // This rejects ranges that run past the array end: offset 4 with length 8 on a 10-byte array
      // fails.
      if( length + offset > b.length )
      {
        throw new IOException( "read length(" + length + ") + " +
                               "offset(" + offset + ") exceeds array length(" +
                               b.length + ")");
      }

      return read0( fd, rcvTimeout, rcvThreshold, b, offset, length );
    }
    
    public void close() throws IOException
    {
      // close() only sets the flag. The descriptor stays open until closePort.
      closed = true;
    }
    
    boolean closed = false;
  }
  
  class SerialOutputStream extends OutputStream
  {
    public void write(int b) throws IOException
    {
      if( closed ) throw new IOException( "Output stream has been closed." );
      write0( fd, b );
    }
    
    public void write( byte[] b ) throws IOException
    {
      write( b, 0, b.length );
    }
    
    public void write( byte[] b, int offset, int length ) throws IOException
    {
      if( closed ) throw new IOException( "Output stream has been closed." ); 

      if( length + offset > b.length )
      {
        throw new IOException( "write length(" + length + ") + " +
          "offset(" + offset + ") exceeds array length(" +
          b.length + ")" );
      }
      
      write0( fd, b, offset, length );
    }
    
    public void flush() throws IOException
    {
      if( closed ) throw new IOException( "Output stream has been closed." ); 
      flush0( fd );
    }
    
    public void close() throws IOException
    {
      closed = true;
    }
    
    boolean closed = false;
  }
  
  // Platform temp directory where the lock files are stored
  private static String _TEMP_DIRECTORY = AccessController.doPrivileged( (PrivilegedAction<String>)
      ( ) -> PlatformUtil.getPlatformProvider().getTempDirPath());
}
