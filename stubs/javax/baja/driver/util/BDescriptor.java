/*
 * Stand-in for the host's descriptor: a task of a device (an import or export) that runs on its
 * own thread when executed. It keeps its state, status, fault cause and the times of the last
 * attempt, success and failure. It is fatally faulted when it does not sit under a device, and
 * unoperational when it cannot run now (disabled, faulted, stopped, or its device down, faulted or
 * disabled).
 */
package javax.baja.driver.util;

import javax.baja.driver.BDevice;
import javax.baja.status.BStatus;
import javax.baja.sys.Action;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BDescriptor
  extends BComponent
{
  public static final Property enabled = newProperty(0, true, null);
  public boolean getEnabled() { return getBoolean(enabled); }

  public static final Property status = newProperty(Flags.READONLY | Flags.TRANSIENT, BStatus.ok, null);
  public BStatus getStatus() { return (BStatus)get(status); }
  public void setStatus(BStatus v) { set(status, v, null); }

  public static final Property state = newProperty(Flags.READONLY | Flags.TRANSIENT, BDescriptorState.idle, null);
  public BDescriptorState getState() { return (BDescriptorState)get(state); }
  public void setState(BDescriptorState v) { set(state, v, null); }

  public static final Property faultCause = newProperty(Flags.READONLY | Flags.TRANSIENT, "", null);
  public String getFaultCause() { return getString(faultCause); }

  public static final Property lastAttempt = newProperty(Flags.READONLY, BAbsTime.NULL, null);
  public BAbsTime getLastAttempt() { return (BAbsTime)get(lastAttempt); }

  public static final Property lastSuccess = newProperty(Flags.READONLY, BAbsTime.NULL, null);
  public BAbsTime getLastSuccess() { return (BAbsTime)get(lastSuccess); }

  public static final Property lastFailure = newProperty(Flags.READONLY, BAbsTime.NULL, null);
  public BAbsTime getLastFailure() { return (BAbsTime)get(lastFailure); }

  public static final Action execute = newAction(0, null);
  public void execute() { invoke(execute, null, null); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDescriptor.class);

  /** The work of the descriptor, run on its own thread; it records success() or failed(cause). */
  protected abstract void doRun() throws Exception;

  /** Starts the work on its own thread and returns at once; does nothing while it cannot run or runs already. */
  public void doExecute()
  {
    synchronized (this)
    {
      if (isUnoperational() || getState() != BDescriptorState.idle) return;
      setState(BDescriptorState.pending);
    }
    Thread t = new Thread(() -> {
      setState(BDescriptorState.inProgress);
      set(lastAttempt, BAbsTime.now());
      try
      {
        doRun();
      }
      catch (Exception e)
      {
        failed(String.valueOf(e.getMessage()));
      }
      finally
      {
        setState(BDescriptorState.idle);
      }
    }, "Descriptor:" + getName());
    t.setDaemon(true);
    t.start();
  }

  public void success()
  {
    set(lastSuccess, BAbsTime.now());
    setStatus(BStatus.ok);
    setString(faultCause, "", null);
  }

  public void failed(String cause)
  {
    set(lastFailure, BAbsTime.now());
    setStatus(BStatus.fault);
    setString(faultCause, cause, null);
  }

  /** The device this descriptor works for: the nearest device above it. */
  public BDevice getDevice()
  {
    BComplex p = getParent();
    while (p != null && !(p instanceof BDevice)) p = p.getParent();
    return (BDevice)p;
  }

  public boolean isDisabled() { return !getEnabled(); }
  public boolean isFatalFault() { return getDevice() == null; }

  public boolean isUnoperational()
  {
    BDevice d = getDevice();
    return isDisabled() || isFatalFault() || !isRunning() || d.isDown() || d.isFault() || d.isDisabled();
  }
}
