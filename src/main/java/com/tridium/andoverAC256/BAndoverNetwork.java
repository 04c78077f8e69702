/*
 * Serial network for Andover AC256 controllers that holds timing properties for normal messaging
 * and for controller reloads, and builds its serial comm from an Andover receiver and transmitter.
 * The transmitter made in makeComm is kept in xmit, so later edits to interCharacterDelay reach it
 * through changed; the reload and inter-line delays are only exposed through their getters.
 * Console traffic is published on terminalUpdated, and submitConsoleJob starts a console job.
 * setDriverState forwards a receive mode to the comm's receiver, and getAcLog caches a log named
 * after the network.
 */
package com.tridium.andoverAC256;

import com.tridium.andoverAC256.comm.AndoverCommReceiver;
import com.tridium.andoverAC256.comm.AndoverCommTransmitter;
import com.tridium.andoverAC256.comm.BAndoverUnsolicitedReceive;
import com.tridium.andoverAC256.job.BAndoverConsoleJob;
import com.tridium.basicdriver.comm.Comm;
import com.tridium.basicdriver.serial.BSerialNetwork;
import com.tridium.basicdriver.serial.SerialComm;

import javax.baja.license.Feature;
import javax.baja.log.Log;
import javax.baja.naming.BOrd;
import javax.baja.sys.Action;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Topic;
import javax.baja.sys.Type;

/**
 * A Network represents a foreign system's network into which Devices
 * are nested.  Networks deal specifically with the details of actual
 * communications such as IP, Serial, Lon, Bacnet, etc.
 */
public class BAndoverNetwork 
  extends BSerialNetwork {
  
////////////////////////////////////////////////////////////////
// Properties
////////////////////////////////////////////////////////////////  
/**
 * Property for the unsolicitedReceiveHandler
 */

public BAndoverUnsolicitedReceive getUnsolicitedReceiveHandler() {
  // The stored value is the BAndoverUnsolicitedReceive created as the property default, unless it
  // has been replaced through the setter.
  return (BAndoverUnsolicitedReceive) get(unsolicitedReceiveHandler); }
public void setUnsolicitedReceiveHandler(BAndoverUnsolicitedReceive v) {
  set(unsolicitedReceiveHandler, v, null); }

public static final Property unsolicitedReceiveHandler = newProperty(
  0, 
  new BAndoverUnsolicitedReceive(),
  null);
    
/**
 * Property for the time to wait between characters during normal messaging.
 */

public BRelTime getInterCharacterDelay() { return (BRelTime) get(interCharacterDelay); }
public void setInterCharacterDelay(BRelTime v) { set(interCharacterDelay, v, null); }

   
/**
 * Delay after each transmitted byte in normal messaging, 20 ms by default and limited to 0 to 2
 * seconds; makeComm and changed copy it into the transmitter as milliseconds.
 */
public static final Property interCharacterDelay = newProperty(
  0, 
  BRelTime.make(20),
  BFacets.make("showMilliseconds", BBoolean.TRUE, 
               "min", BRelTime.make(0), 
               "max", BRelTime.makeSeconds(2))
);

/**
 * Property for the time to wait between characters while
 * reloading a DOM 0.
 */
public BRelTime getDom0ReloadInterCharacterDelay() { return (BRelTime) get(dom0ReloadInterCharacterDelay); }
public void setDom0ReloadInterCharacterDelay(BRelTime v) { set(dom0ReloadInterCharacterDelay, v, null); }

   
/**
 * Same 20 ms default and 0 to 2 second range as interCharacterDelay, but meant for a DOM 0 reload;
 * changed does not push it to the transmitter.
 */
public static final Property dom0ReloadInterCharacterDelay = newProperty(
  0, 
  BRelTime.make(20),
  BFacets.make("showMilliseconds", BBoolean.TRUE, 
               "min", BRelTime.make(0), 
               "max", BRelTime.makeSeconds(2))
);

/**
 * Property for the time to wait between characters while
 * reloading an LCU.
 */
public BRelTime getLcuReloadInterCharacterDelay() { return (BRelTime) get(lcuReloadInterCharacterDelay); }
public void setLcuReloadInterCharacterDelay(BRelTime v) { set(lcuReloadInterCharacterDelay, v, null); }

   
/**
 * Default of 50 ms, with the same 0 to 2 second limits as the other per-character delays.
 */
public static final Property lcuReloadInterCharacterDelay = newProperty(
  0, 
  BRelTime.make(50),
  BFacets.make("showMilliseconds", BBoolean.TRUE, 
               "min", BRelTime.make(0), 
               "max", BRelTime.makeSeconds(2))
);

/**
 * Property for the time to wait between writing lines while
 * reloading a controller.
 */
public BRelTime getReloadInterLineDelay() { return (BRelTime) get(reloadInterLineDelay); }
public void setReloadInterLineDelay(BRelTime v) { set(reloadInterLineDelay, v, null); }

   
/**
 * Pause between lines during a reload, 200 ms by default and at most 2 seconds.
 */
public static final Property reloadInterLineDelay = newProperty(
  0, 
  BRelTime.make(200),
  BFacets.make("showMilliseconds", BBoolean.TRUE, 
               "min", BRelTime.make(0), 
               "max", BRelTime.makeSeconds(2))
);

/**
 * Property for the lowLevelTrace
 */
public boolean getLowLevelTrace() { return getBoolean(lowLevelTrace); }
public void setLowLevelTrace(boolean v) { setBoolean(lowLevelTrace, v, null); }
/**
 * When true, the transmitter traces every outgoing byte array as hex before writing it.
 */
public static final Property lowLevelTrace = newProperty(0, false, null);

////////////////////////////////////////////////////////////////
// Actions
////////////////////////////////////////////////////////////////  

/**
 * Slot for the <code>submitConsoleJob</code> method.
 * Submit a job to the console
 */
public static final Action submitConsoleJob = newAction(132, null);

/**
 * Invoke a consoleJob action.
 * Submit a job to the console
 */
public BOrd submitConsoleJob() { return (BOrd)invoke(submitConsoleJob, null, null); }


////////////////////////////////////////////////////////////////
// Topics
////////////////////////////////////////////////////////////////
/**
 * Topic for when messages come in from the console channel
 */
public static final Topic terminalUpdated = newTopic(0, null);
/**
 * The Andover receiver fires this with the text of each completed receive buffer, with reload
 * pause and resume notices, and with warnings about unexpected characters.
 */
public void fireTerminalUpdated(BValue event) { fire(terminalUpdated, event, null); }


////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

@Override
public Type getType() { return TYPE; }
public static final Type TYPE = Sys.loadType(BAndoverNetwork.class);

/**
 * Looks up the andoverAC256 feature from the license manager under the vendor name tridium.
 */
public final Feature getLicenseFeature()
{
  return Sys.getLicenseManager().getFeature("tridium", "andoverAC256");
}
////////////////////////////////////////////////////////////////
// Status Lifecycle
////////////////////////////////////////////////////////////////
  @Override
  public void started() throws Exception {
    // Marks the inherited upload, download and ping slots hidden on every start, before the
    // superclass start runs.
    setFlags(upload, Flags.HIDDEN);
    setFlags(download, Flags.HIDDEN);
    setFlags(ping, Flags.HIDDEN);
    super.started();
    // Called for its side effect of creating and caching the network's log, so it is ready once
    // the network has started.
    getAcLog(); 
  }
    
  @Override
  public void changed(Property prop, Context context)
  {
    super.changed(prop, context);    
    // Only interCharacterDelay is pushed to a live transmitter; changes to the other delay
    // properties are not forwarded here.
    if (prop == interCharacterDelay)
    {
      // xmit stays null until makeComm has run, so an edit made before then is picked up when
      // makeComm reads the property.
      if(xmit != null)
        xmit.setInterCharacterDelay(getInterCharacterDelay().getMillis());
    }
  }
  
  ////////////////////////////////////////////////////////////////
  // Child Types
  ////////////////////////////////////////////////////////////////  
  public boolean isChildLegal(BComponent component) { return component instanceof BAndoverDevice || component instanceof BAndoverDeviceFolder; }      
  public Type getDeviceType() { return BAndoverDevice.TYPE; }   
  public Type getDeviceFolderType() { return BAndoverDeviceFolder.TYPE; }

  /**
   * The transmitter gets the current delay before the SerialComm is built, so the first bytes sent
   * already use it.
   */
  protected Comm makeComm() { 
  xmit =  new AndoverCommTransmitter(this);
  xmit.setInterCharacterDelay(getInterCharacterDelay().getMillis());
  return new SerialComm(this, new AndoverCommReceiver(this), xmit);
  }

  public Log getAcLog()
  {
    // For a network named Net1 the log name is ac256.Net1; after a rename the names no longer
    // match, so a new log is fetched and cached.
    String logname = "ac256." + getName();
    if( andoverLog != null && logname.equals(andoverLog.getLogName()) )
    {
      return andoverLog;
    }
    
    // create a new log
    andoverLog = Log.getLog(logname);
    return andoverLog;
  }

  /**
   * Creates a console job bound to this network and returns the ord produced by submitting it.
   */
  public BOrd doSubmitConsoleJob(Context cx)
  {
    BAndoverConsoleJob consoleJob = new BAndoverConsoleJob(this);
    return consoleJob.submit(cx);
  }

  /**
   * Valid only after makeComm, whose SerialComm holds the AndoverCommReceiver this cast relies on.
   * The receiver reads up to '>' in state 1, up to '>' or '?' in state 2, a line at a time during
   * a reload in state 3, waits for a resume character in state 4, and ends on any single byte in
   * state 7.
   */
  public void setDriverState(int state)
  {
    AndoverCommReceiver receiver = (AndoverCommReceiver)getComm().getCommReceiver();
    receiver.setDriverState(state);
  }

  static Type[] serviceTypes = { BAndoverNetwork.TYPE };
  protected Log andoverLog;
  /**
   * Set by makeComm; changed uses it to update the delay without rebuilding the comm.
   */
  AndoverCommTransmitter xmit;
  
}
