/*
 * Writes outgoing messages to the serial output stream one byte at a time, sleeping
 * interCharacterDelay milliseconds after each byte. writeMessage and writeBytes both lock on the
 * output stream, so two writes never interleave their bytes. writeMessage passes any failure to
 * the comm's handleFailedTransmit, while writeBytes throws it to its caller.
 */
package com.tridium.andoverAC256.comm;

import com.tridium.andoverAC256.BAndoverNetwork;
import com.tridium.andoverAC256.messages.AndoverMessage;
import com.tridium.basicdriver.comm.CommTransmitter;
import com.tridium.basicdriver.message.Message;

import java.io.OutputStream;

import javax.baja.nre.util.ByteArrayUtil;

/**
 *  AndoverCommTransmitter is instantiated by SerialComm to perform the
 *  transmission of messages to the communications infrastructure.
 *
 */
public class AndoverCommTransmitter 
    extends CommTransmitter
{
  
  public AndoverCommTransmitter(BAndoverNetwork net) {
    super();
    network = net;
  }

  public void setInterCharacterDelay( long delay )
  {
    // Milliseconds to sleep after each byte; the network sets it in makeComm and again whenever
    // its interCharacterDelay property changes.
    interCharacterDelay = delay;
  }
  
  public void writeMessage(Message msg)
  {      
    OutputStream out = getOutputStream();      
    try
    {
      synchronized(out) {
	  AndoverMessage m = (AndoverMessage) msg;
	  // Assumes every message queued on this comm is an AndoverMessage.
	  byte[] bytes = m.getByteArray();
        
          if( network != null && network.getLowLevelTrace() )
            getComm().getNetwork().getLog().trace( "tx:" + ByteArrayUtil.toHexString( bytes ) );

	  if( bytes.length > 0 ) {
	      for( int i=0 ; i < bytes.length; i++ ) {
		  out.write( bytes[i] & 0xff );
		  // The sleep follows every byte, including the last, so 10 bytes at 20 ms hold the stream
		  // for about 200 ms.
		  Thread.sleep( interCharacterDelay );
		  }
	      }
        }
      }
    catch(Exception e)
    {
      // A cast failure, an I/O error or an interrupted sleep all end up here, reported against the
      // message being sent.
      getComm().handleFailedTransmit(msg, e);
    }
  }      
  
  public void writeBytes(byte[] bytes)
  throws Exception
  { 
    OutputStream out = getOutputStream();      
    synchronized( out ) {
      if( network != null && network.getLowLevelTrace() )
        getComm().getNetwork().getLog().trace( "tx:" + ByteArrayUtil.toHexString( bytes ) );
      if( bytes.length > 0 ) {
	  for( int i=0 ; i < bytes.length; i++ ) {
	      out.write( bytes[i] & 0xff );
	      // Same byte-by-byte pacing as writeMessage, but for raw bytes with no message wrapper.
	      Thread.sleep( interCharacterDelay );
	      }
	  }
      }
  }
  
      /// The delay between characters on transmit
  long interCharacterDelay = 0;  

  BAndoverNetwork network;
}
