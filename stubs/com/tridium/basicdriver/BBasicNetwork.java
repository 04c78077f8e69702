/*
 * Stand-in for the basic driver's network: the comm the driver makes (started after the licence
 * check passes, or by startComm), synchronous transactions, an async queue and a write queue (each
 * a worker thread; queued ICoalesceable items with the same key are coalesced), dispatch of jobs
 * that hold the line, the ping monitor and the poll scheduler.
 */
package com.tridium.basicdriver;

import java.util.LinkedList;

import com.tridium.basicdriver.comm.Comm;
import com.tridium.basicdriver.message.Message;
import com.tridium.basicdriver.util.BBasicPollScheduler;

import javax.baja.driver.BDeviceNetwork;
import javax.baja.log.Log;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.ICoalesceable;

public abstract class BBasicNetwork
  extends BDeviceNetwork
{
  public static final Property responseTimeout = newProperty(0, BRelTime.makeSeconds(5), null);
  public BRelTime getResponseTimeout() { return (BRelTime)get(responseTimeout); }
  public void setResponseTimeout(BRelTime v) { set(responseTimeout, v, null); }

  public static final Property retryCount = newProperty(0, 1, null);
  public int getRetryCount() { return getInt(retryCount); }
  public void setRetryCount(int v) { setInt(retryCount, v, null); }

  public static final Property pollScheduler = newProperty(0, new BBasicPollScheduler(), null);
  public BBasicPollScheduler getPollScheduler() { return (BBasicPollScheduler)get(pollScheduler); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBasicNetwork.class);

  protected abstract Comm makeComm();

  public Comm getComm() { return comm; }

  public Log getLog() { return Log.getLog(getName()); }

  @Override
  public void started()
    throws Exception
  {
    super.started();
    if (isLicensed()) startComm();
  }

  @Override
  public void stopped()
    throws Exception
  {
    stopComm();
    super.stopped();
  }

  /** Makes and opens the comm, then starts the queues, the poll scheduler and the ping monitor. */
  public void startComm()
    throws Exception
  {
    stopComm();
    Comm c = makeComm();
    c.start();
    comm = c;
    async = new Queue("Async:" + getName());
    writes = new Queue("Write:" + getName());
    getPollScheduler().start(this);
    getMonitor().start(this);
  }

  public void stopComm()
  {
    getMonitor().stop();
    getPollScheduler().stop();
    if (async != null) async.stop();
    if (writes != null) writes.stop();
    if (comm != null) comm.stop();
    comm = null;
  }

  public Message sendSync(Message req) { return sendSync(req, getResponseTimeout(), getRetryCount()); }

  public Message sendSync(Message req, BRelTime timeout, int retries)
  {
    Comm c = comm;
    return c == null ? null : c.transmit(req, timeout, retries);
  }

  public void postAsync(Runnable r) { async.post(r); }

  public void postWrite(Runnable r) { writes.post(r); }

  /** Runs a job on the caller's thread while it holds the line. */
  public void dispatch(Runnable r) { comm.runExclusive(r); }

  /** A worker thread running queued items in order. */
  static final class Queue
  {
    Queue(String name)
    {
      thread = new Thread(this::loop, name);
      thread.setDaemon(true);
      thread.start();
    }

    synchronized void post(Runnable r)
    {
      if (r instanceof ICoalesceable)
        for (int i = 0; i < items.size(); i++)
        {
          Runnable q = items.get(i);
          if (q instanceof ICoalesceable && ((ICoalesceable)q).getCoalesceKey().equals(((ICoalesceable)r).getCoalesceKey()))
          {
            items.set(i, (Runnable)((ICoalesceable)q).coalesce((ICoalesceable)r));
            return;
          }
        }
      items.add(r);
      notifyAll();
    }

    void stop() { thread.interrupt(); }

    private void loop()
    {
      while (!Thread.currentThread().isInterrupted())
      {
        Runnable r;
        synchronized (this)
        {
          while (items.isEmpty())
          {
            try { wait(); }
            catch (InterruptedException e) { return; }
          }
          r = items.removeFirst();
        }
        try { r.run(); }
        catch (Exception e) { e.printStackTrace(); }
      }
    }

    private final LinkedList<Runnable> items = new LinkedList<>();
    private final Thread thread;
  }

  private volatile Comm comm;
  private Queue async, writes;
}
