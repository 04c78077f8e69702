/*
 * Component under an Andover device that holds script text and runs it through a
 * BAndoverRunScriptJob, with the results placed in a read-only transient property. started caches
 * the parent device, and andoverNetwork, getAcLog and doRun all depend on that cached value, so
 * they are only usable once the component has started. doRun submits a new job only when the
 * device's comm is initialized and no earlier job from this component is still running.
 */
package com.tridium.andoverAC256;

import com.tridium.andoverAC256.job.BAndoverRunScriptJob;

import javax.baja.log.Log;
import javax.baja.sys.Action;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Describes an Andover script in a device with the ability to
 * run the script.
 */
public class BAndoverScript 
  extends BComponent
{ 

  ////////////////////////////////////////////////////////////////
  // Properties
  ////////////////////////////////////////////////////////////////  
  public static final Property script = newProperty(0, "DOM 0", BFacets.make("multiLine", BBoolean.TRUE));
  public String getScript() { return getString(script); }
  public void setScript(String v) { setString(script, v, null); }

  /**
   * Read-only and transient, so users cannot edit the results and they are not kept when the
   * component is saved.
   */
  public static final Property scriptResults = newProperty(Flags.READONLY | Flags.TRANSIENT, "", BFacets.make("multiLine", BBoolean.TRUE));
  public String getScriptResults() { return getString(scriptResults); }
  public void setScriptResults(String v) { setString(scriptResults, v, null); }

  /**
   * Default response timeout of 10 seconds.
   */
  public static final Property responseTimeout = newProperty(0, BRelTime.makeSeconds(10), null);
  public BRelTime getResponseTimeout() { return (BRelTime) get(responseTimeout); }
  public void setResponseTimeout(BRelTime v) { set(responseTimeout, v, null); }

  ////////////////////////////////////////////////////////////////
  // Action slots
  ////////////////////////////////////////////////////////////////  
  public static final Action run = newAction(0, null);
  /**
   * Invokes the run action, which the framework dispatches to doRun.
   */
  public void run() { invoke(run, null, null); }
  
  ////////////////////////////////////////////////////////////////
  // Type 
  ////////////////////////////////////////////////////////////////  
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAndoverScript.class);
  
  
  ////////////////////////////////////////////////////////////////  
 // Status Lifecycle 
 ////////////////////////////////////////////////////////////////  
  public void started() throws Exception
  {
    super.started();
    // The cast relies on isParentLegal, which only admits a BAndoverDevice parent.
    device = (BAndoverDevice)this.getParent();
  }
  
  ////////////////////////////////////////////////////////////////
  // Accessors
  ////////////////////////////////////////////////////////////////  
  public Type getNetworkType() { return BAndoverNetwork.TYPE; }

  /**
   * Null until started runs.
   */
  BAndoverDevice device;
  /**
   * The most recently submitted job; doRun checks it to avoid starting a second run while one is
   * still going.
   */
  BAndoverRunScriptJob scriptJob;
  
  /**
   * Gets the network of the parent device.
   */
  public BAndoverNetwork andoverNetwork() { return device.andoverNetwork(); }

  /**
   * This accessor makes the navigable parent typesafe and behaviorally
   * consistent.
   */
  public BAndoverDevice getDevice() { return device; }
  
  /**
   * Gets the associating network's Log object.
   */
  public Log getAcLog() { return andoverNetwork().getAcLog(); }

  ////////////////////////////////////////////////////////////////
  // Relationships
  ////////////////////////////////////////////////////////////////  
  public boolean isParentLegal(BComponent parent)
  {
    // Only a BAndoverDevice, or a subtype of it, can hold a script.
    return parent.getType().is(BAndoverDevice.TYPE);
  }
  
  
  ////////////////////////////////////////////////////////////////
  // Actions
  ////////////////////////////////////////////////////////////////  
  public void doRun(Context cx)
  {
    // Returns without any message or error if the device's comm is not initialized.
    if( device.getCommInitialized()==false )
      return;
    
    // Pressing run while a job is still in progress does nothing; a new job is made only on the
    // first run or after the previous job has completed.
    if( scriptJob == null || scriptJob.getJobState().isComplete()==true )
    {
      scriptJob = new BAndoverRunScriptJob(this);
      scriptJob.submit(cx);
    }
  }
 
} // BAndoverScript
