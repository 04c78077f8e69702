/*
 * Stand-in for the host's job: submit mounts it under the station's Jobs folder and runs doRun on
 * a thread of its own; the job then reports success, failed or canceled, with a log and progress.
 */
package javax.baja.job;

import javax.baja.naming.BOrd;
import javax.baja.sys.*;

public abstract class BJob
  extends BComponent
{
  public static final Property jobState = newProperty(Flags.READONLY, BJobState.unknown, null);
  public BJobState getJobState() { return (BJobState)get(jobState); }
  public void setJobState(BJobState v) { set(jobState, v, null); }

  public static final Property progress = newProperty(Flags.READONLY, 0, null);
  public void setProgress(int v) { setInt(progress, v, null); }

  public static final Property startTime = newProperty(Flags.READONLY, BAbsTime.NULL, null);
  public static final Property endTime = newProperty(Flags.READONLY, BAbsTime.NULL, null);
  public static final Property heartbeatTime = newProperty(Flags.READONLY, BAbsTime.NULL, null);

  public static final Action cancel = newAction(0, null);
  public void cancel() { invoke(cancel, null, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJob.class);

  public abstract void doRun(Context cx) throws Exception;

  public void doCancel(Context cx)
  {
    if (getJobState().isRunning()) setJobState(BJobState.canceling);
  }

  public BOrd submit(Context cx)
  {
    BStation station = Sys.getStation();
    if (station != null)
    {
      BComponent jobs = station.getComponent("Jobs");
      if (jobs == null) station.add("Jobs", jobs = new BComponent());
      jobs.add(getType().getTypeName() + "?", this);
    }
    setJobState(BJobState.running);
    set(startTime, BAbsTime.now());
    Thread t = new Thread(() -> {
      try { doRun(cx); }
      catch (Throwable e) { failed(e); }
    }, "Job:" + getType().getTypeName());
    t.setDaemon(true);
    t.start();
    return getParent() != null ? getAbsoluteOrd() : BOrd.NULL;
  }

  public boolean isAlive() { return getJobState().isRunning(); }

  public JobLog log() { return log; }

  public void progress(int percent) { setProgress(percent); }
  public void heartbeat() { set(heartbeatTime, BAbsTime.now()); }

  public void success() { complete(BJobState.success); }
  public void canceled() { complete(BJobState.canceled); }

  public void failed(Throwable e)
  {
    log.failed("Job failed", e);
    complete(BJobState.failed);
  }

  public void complete(BJobState state)
  {
    setJobState(state);
    set(endTime, BAbsTime.now());
  }

  private final JobLog log = new JobLog();
}
