package com.tridium.andoverAC256.comm;

import com.tridium.andoverAC256.BAndoverNetwork;
import com.tridium.andoverAC256.messages.AndoverMessageConst;
import com.tridium.andoverAC256.messages.AndoverReceivedMessage;
import com.tridium.basicdriver.comm.CommReceiver;
import com.tridium.basicdriver.message.ReceivedMessage;

import javax.baja.nre.util.ByteBuffer;
import javax.baja.nre.util.TextUtil;
import javax.baja.sys.BString;

/**
 *  AndoverCommReceiver is instantiated by SerialComm to perform the
 *  receiving of messages from the communications infrastructure.
 */
public class AndoverCommReceiver 
  extends CommReceiver
  implements AndoverMessageConst
{

  public AndoverCommReceiver(BAndoverNetwork net) {
    super();
    network = net;
    // Neither state 0 nor any state without a case in receive() ends a message, so receive() keeps
    // reading until the state changes.
    state = 0;
    }
  
  public void setDriverState(int newstate)
  {
    state = newstate;
    // A trace is written only when the state really changes. state and lastState must be valid
    // indexes into rxstates.
    if( state != lastState )
      network.getLog().trace("rx setDriverState from " + rxstates[lastState] + " to " + rxstates[state]);    
    lastState = state;
    // Entering state 3 resets the illegal-character count, so warnings show again for each new
    // restore.
    if( state == 3) {
      unknownCharCount = 0;
      }
  }
  
  public int getDriverState() { return state; }
  
      /* Accumulate input until we get the end character for the
     mode we're in.  This is an unsolicited
     receive, but the base class provides a way to insert these
     messages into the message queue. */
  protected ReceivedMessage receive() throws Exception
  {
    boolean done = false;
    rcv.reset();
    
    while( ! done ) {
      // A -1 from read() does not end the message; the loop just reads again.
      int charIn = getInputStream().read();
      boolean newChar = charIn != -1;
      charIn = charIn & 0xff;

      if( newChar ) {
          byte b = (byte)(charIn & 0xff); // convert to a byte
      switch(state) {
        case 1:
          // read until the '>' prompt
          rcv.write(b);
          if( charIn == '>' ) {
              done = true;
          }
          break;
        case 2:
          // read until the '>' or '?' prompt
          rcv.write(b);
          if( charIn == '>' || charIn == '?' ) {
              done = true;
          }
          break;
        case 3:
          // The DC3 byte stays at the end of the returned message, and BAndoverUnsolicitedReceive
          // matches on it.
          if( charIn == 0x13 ) {
            // DC3: the controller paused the reload
            network.fireTerminalUpdated( BString.make( "Received RELOAD_PAUSE" ) );
            // change state to DOM 0 reload pause
            state = 4;
            network.getLog().trace("rx driver change from " + rxstates[lastState] + " to " +  rxstates[state]);
            lastState = state;
            rcv.write(b);
            done = true;
          } else if( charIn == '\n' ) {
            // LF ends the line
            rcv.write(b);
            done = true;
          } else {
            // any other character is unexpected during a restore
            unknownCharCount++;
            // Only the first 9 illegal characters of a restore raise a terminal warning, but every
            // one is still buffered.
            if(unknownCharCount < 10) 
              network.fireTerminalUpdated( BString.make( "WARNING: received illegal" +
              " character during restore:" + TextUtil.byteToHexString(b) + "\n" ) );
            rcv.write(b);
          }
          break;
        case 4:
          // In state 4, any byte other than DC1 is dropped without being buffered.
          if( charIn == 0x11 ) {
            // DC1: the controller resumed the reload
            network.fireTerminalUpdated( BString.make( "Received RELOAD_RUN" ) );
            // change state to DOM 0 reload run
            state = 3;
            network.getLog().trace("rx driver change from " + rxstates[lastState]  
              + " to " +  rxstates[state]);
            lastState = state;
            rcv.write(b);
            done = true;
          }
          break;
          // Each message in state 7 is at most one byte, and an LF gives an empty message.
          case 7:
          if( charIn != '\n' )
            rcv.write(b);
          done = true;
          break;
      } //switch
      } // if(newChar)
    }
    ((BAndoverNetwork)getComm().getNetwork()).fireTerminalUpdated( BString.make( new String(rcv.toByteArray()) ) );
    AndoverReceivedMessage msg;
    if( state == 7 ) {
      // some messages in reload mode have no expected response, just succcesful.
      msg = new AndoverReceivedMessage( rcv.toByteArray(), true );
    } else {  
     msg = new AndoverReceivedMessage( rcv.toByteArray() );
    }
    // The state is tested after the switch, so a message that moved the state from 3 to 4 is still
    // marked unsolicited.
    if( (state == 3)  ||
        (state == 4)  ||
        (state == 7)  )
      msg.setUnsolicited( true );
    return msg;
  }



  //----------------------------------------------------------------
  // private attributes
  //----------------------------------------------------------------  
  /// A ByteBuffer for holding the characters incrementally.  As characters
  /// come in from the communications infrastructure, we push them into this
  /// temporary holding area for this receiver, eventually digesting
  /// them into a message for the framework.
  private ByteBuffer rcv = new ByteBuffer( );
  
  private int state;
  private int lastState;
  private int unknownCharCount = 0;
  private BAndoverNetwork network;
}
