/*
 * Ethernet adapter driven by native open, read, write and close calls on a long handle, where -1
 * means no open device. open builds a BPF capture filter from the adapter's EthernetFilter and its
 * MAC address. startReception then blocks in a read loop on the calling thread and hands each
 * frame, trimmed to its length, to receivePacket. stopReception sets done and closes the handle,
 * which ends the loop. The volatile done and closed flags are shared between the reading thread
 * and any thread that sends or stops, and together with deviceHandle they make repeated stop and
 * close calls harmless.
 */
package com.tridium.platBacnet;

import java.util.Vector;
import java.util.logging.Level;

import javax.baja.io.BajaIOException;
import javax.baja.nre.util.ByteArrayUtil;

public class BacnetEthernetAdapterNpsdk extends BacnetEthernetAdapter
{
  /**
   * Constructor.
   */
  public BacnetEthernetAdapterNpsdk(String adapterName)
  {
    // The one-argument form uses BACnet LLC framing.
    this(adapterName, EthernetFilter.BACNET);
  }
  
  public BacnetEthernetAdapterNpsdk(String adapterName, EthernetFilter etherType)
  {
    super(adapterName);
    // A null filter is refused here, so open and send can call etherType without a null check.
    if (etherType == null)
      throw new IllegalArgumentException("EtherType must be specified");
    
    this.etherType = etherType;
  }
  
  @Override
  protected void open() throws Exception
  {
    // Does nothing if a handle is already open or isNoneAdapter reports the placeholder adapter,
    // so calling open twice is harmless.
    if ((deviceHandle == -1) && !isNoneAdapter())
    {
      if (log.isLoggable(Level.FINE))
        log.fine("Opening Ethernet device \'"+getAdapterName()+"\'");
      byte[] macAddress = new byte[EthernetConst.ETHER_ADDR_LENGTH];
      getAddress(macAddress);
      // If the MAC address still equals UNINITIALIZED_MAC_ADDRESS, the local-source exclusion is
      // left out of the filter. Otherwise the BPF also drops frames sent from this adapter's own
      // address.
      String bpf = etherType.getBPF(macAddress, !ByteArrayUtil.equals(macAddress, EthernetConst.UNINITIALIZED_MAC_ADDRESS));
      if (log.isLoggable(Level.FINE))
        log.fine("Assigning Ethernet filter '"+bpf+"'");
      
      // The snap length of 2048 exceeds MAX_ETHER_LENGTH (1514), so whole frames are captured. It
      // matches the receive buffer size in startReception.
      deviceHandle = bacnetOpen0(getAdapterName(), 2048, bpf);
      if (deviceHandle == -1)
        throw new BajaIOException(lex.getText("cannotOpenAdapter") + getAdapterName());

      // closed is cleared only once a valid handle exists, so close has something to release.
      closed = false;
    }
  }

  @Override
  protected void startReception() throws Exception
  {
    if (deviceHandle == -1)
      throw new IllegalStateException("Cannot start reception on \'"+getAdapterName()+"\', handle is closed");
    
    // done is reset on each start, so a stop from an earlier run does not end this loop at once.
    done = false;
  
    if (log.isLoggable(Level.FINE))
      log.fine("Ethernet adapter startReception on \'"+getAdapterName()+"\'");
    
    byte[] packet = new byte[2048];
    while (!done)
    {
      int bytesRead = read(packet);

      // activeReceptionThreadID is inherited state. A thread that is no longer the active receiver
      // returns without delivering what it read.
      if (Thread.currentThread().getId() != activeReceptionThreadID)
      {
        if (log.isLoggable(Level.FINE))
          log.fine("Current reception thread \'"+Thread.currentThread().getId()+"\' is no longer active \'"+activeReceptionThreadID+"\', ignoring read result and stopping startReception loop on \'"+getAdapterName()+"\'");
        return;
      }

      if (log.isLoggable(Level.FINEST))
        log.finest("Read returned "+bytesRead+" bytes");
      // -2 signals that the read loop was broken off
      if (done || (bytesRead == -2) || (deviceHandle == -1))
      {
        log.fine("Stopping startReception loop on \'"+getAdapterName()+"\'");
        return;
      }
      
      // A short read, or -1 on a read error, skips the frame and the loop reads the next one.
      if (bytesRead < EthernetConst.MIN_ETHER_LENGTH)
      {
        log.warning("Ethernet adapter \'"+
                    getAdapterName()+" read returned irregular sized packet with length = " + bytesRead+", ignoring");
        continue;
      }

      // Bytes 12-13 hold either an 802.3 length or an EtherType. A value up to 1500 is a length,
      // so the frame is cut to the 14 header bytes plus that length, which drops any padding: a
      // length of 0x0011 (17) gives 31 bytes. Larger values are EtherTypes, and the full read
      // length is kept.
      int len = ((packet[EthernetConst.LLC_LENGTH_OFFSET] & 0xFF) << 8) | 
                (packet[EthernetConst.LLC_LENGTH_OFFSET+1] &0xFF);
      if (len <= EthernetConst.MAX_802_3_LENGTH)
        bytesRead = EthernetConst.MAC_LAYER_HEADER_LENGTH + len;
      byte[] truncatedPacket = new byte[bytesRead];
      System.arraycopy(packet, 0, truncatedPacket, 0, bytesRead);
      
      receivePacket(truncatedPacket, bytesRead);
    }
  }
  
  /**
   * Once the handle is closed this returns -1 without a native call. The loop then sees
   * deviceHandle == -1 and stops instead of warning.
   */
  protected int read(byte[] packet) throws Exception
  {
    return deviceHandle != -1 ? bacnetRead0(deviceHandle, packet) : -1;
  }

  @Override
  protected void stopReception() throws Exception
  {
    // Acts only once per reception. done is set before close, so when the blocked read returns the
    // loop sees done and exits.
    if (!done && !closed)
    {
      if (log.isLoggable(Level.FINE))
        log.fine("Ethernet adapter stopReception on \'"+getAdapterName()+"\'");
      done = true;
      close();
    }
  }

  @Override
  protected void send(byte[] packet, int numBytes) throws Exception
  {
    if ((deviceHandle != -1) && !done)
    {
      // Frames shorter than 60 bytes are padded to the Ethernet minimum and numBytes is raised to
      // match. Without this, prepareFrame would reject them.
      if(packet.length < EthernetConst.MIN_ETHER_LENGTH)
      {
        packet = pad(packet);
        numBytes = EthernetConst.MIN_ETHER_LENGTH;
      }

      if (log.isLoggable(Level.FINE))
        log.fine("preparing frame as type '"+etherType+"'");
      
      // Stamps the protocol marker (the LLC SAP bytes or the EtherType) into the buffer in place,
      // just before the write.
      etherType.prepareFrame(packet);
      
      if (log.isLoggable(Level.FINE))
        log.fine("sending: "+packet.length+" bytes");
      
      bacnetWrite0(deviceHandle, packet, numBytes);
    }
  }

  @Override
  protected void close() throws Exception
  {
    // closed is set first and deviceHandle reset to -1 last, so later close, send and read calls
    // all see a closed device.
    if ((deviceHandle != -1) && !closed)
    {
      closed = true;
      bacnetClose0(deviceHandle);
      deviceHandle = -1;
    }
  }

  @Override
  public void getAddress(byte[] macAddress) throws Exception
  {
    // The native call fills the caller's array, which open allocates as ETHER_ADDR_LENGTH (6)
    // bytes.
    if (macAddress == null)
      throw new IllegalArgumentException();
    getAddress0(getAdapterName(), macAddress);

    if (log.isLoggable(Level.FINE))
      log.fine("getAddress(\'"+getAdapterName()+"\') macAddress = "+ByteArrayUtil.toHexString(macAddress));
  }
  
  public static void queryForAdapters(Vector<String> adapterTitles, Vector<String> adapterDescriptions, Vector<String> adapterNames) throws Exception
  {
      queryForAdapters0(adapterTitles, adapterDescriptions, adapterNames);
  }

  native long bacnetOpen0(String adapterName, int snapLength, String filter) throws Exception;
  native void bacnetClose0(long handle) throws Exception;
  native int bacnetRead0(long handle, byte[] packet) throws Exception;
  native void bacnetWrite0(long handle, byte[] packet, int numBytes) throws Exception;
  native void getAddress0(String adapterName, byte[] macAddress) throws Exception;
  static native void queryForAdapters0(Vector<String> adapterTitles, Vector<String> adapterDescriptions, Vector<String> adapterNames) throws Exception;

  private volatile boolean done = false;
  private volatile boolean closed = true;
}
