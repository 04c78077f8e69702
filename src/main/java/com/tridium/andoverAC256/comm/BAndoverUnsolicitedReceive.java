/*
 * Routes unsolicited messages from the Andover comm to the job registered through setJob. A
 * restore-controller job gets its restore state set from control characters and error texts in the
 * message, and a console job receives each message as a response fragment. When no job is set,
 * incoming messages are dropped.
 */
package com.tridium.andoverAC256.comm;

import com.tridium.andoverAC256.BAndoverNetwork;
import com.tridium.andoverAC256.job.BAndoverConsoleJob;
import com.tridium.andoverAC256.job.BAndoverRestoreControllerJob;
import com.tridium.andoverAC256.messages.AndoverReceivedMessage;
import com.tridium.basicdriver.message.ReceivedMessage;
import com.tridium.basicdriver.util.BBasicUnsolicitedReceive;

import javax.baja.job.BJob;
import javax.baja.sys.BString;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BAndoverUnsolicitedReceive
  extends BBasicUnsolicitedReceive
{

public Type getType() { return TYPE; }
public static final Type TYPE = Sys.loadType(BAndoverUnsolicitedReceive.class);

  BAndoverNetwork getNetwork()
  {
    // Assumes this handler sits directly under a BAndoverNetwork, as the network's
    // unsolicitedReceiveHandler property places it.
    return (BAndoverNetwork)getParent();
  }

  protected void processUnsolicitedMessage(ReceivedMessage unsolicitedMsg)
  {
    // With no job registered, messages are discarded before they are traced.
    if( job==null ) {
      return;
      }
    BAndoverNetwork network = getNetwork();
    AndoverReceivedMessage msg = (AndoverReceivedMessage)unsolicitedMsg;
    network.getLog().trace("Found unsolicited message:[" + msg.getMessage() + "]");

    if( job==null )
    {
      network.getLog().trace("no job set for unsolicited messages");
      return;
    }
    if( job instanceof BAndoverRestoreControllerJob ) {
      BAndoverRestoreControllerJob restoreJob = ((BAndoverRestoreControllerJob)job);
      // either restore running, restore paused, or last restore line bad
      if( msg.getMessage().endsWith( "\u0011" ) ) {
	  restoreJob.setRestoreState( 3 );
      } else if(  msg.getMessage().endsWith( "\u0013" ) ) {
          // A message ending in DC3 (0x13) sets state 4, matching the receiver's paused state.
          restoreJob.setRestoreState( 4 );
      } else if(  msg.getMessage().indexOf( "Bad Reload Block" ) != -1 ) {
          // The end-character checks come first, so a message that ends in DC1 but also contains
          // an error text still sets state 3.
          restoreJob.setRestoreState( 5 );
      } else if( msg.getMessage().indexOf( "Non-existent LCU" ) != -1 ) {
          restoreJob.setRestoreState( 5 );
      } else if( msg.getMessage().indexOf( "%" ) != -1 ) {
          // Any '%' anywhere in the message is treated the same as the error texts above and sets
          // state 5.
          restoreJob.setRestoreState( 5 );
      }
      // any other message is ignored
      return;
    }    
    // the console job gets every fragment received while it holds the line
    if( job instanceof BAndoverConsoleJob ) {
      ((BAndoverConsoleJob)job).fireResponseFragment( BString.make( msg.getMessage() ) );
    }
  }

  /**
   * Replaces any earlier job; from then on messages go only to the new job, and passing null makes
   * processUnsolicitedMessage drop them.
   */
  public void setJob(BJob job)
  {
    this.job = job;
  }
  
  private BJob job;  
}
