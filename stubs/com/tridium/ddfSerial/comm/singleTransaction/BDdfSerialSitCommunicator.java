/*
 * Stand-in for the DDF single-transaction serial communicator: one request at a time, in queue
 * order, skipping (and keeping) those grantAccess refuses; the outstanding request gets the
 * received frames until it is answered, fails or times out.
 */
package com.tridium.ddfSerial.comm.singleTransaction;

import com.tridium.ddf.comm.IDdfDataFrame;
import com.tridium.ddf.comm.req.BIDdfRequest;
import com.tridium.ddfSerial.comm.BDdfSerialCommunicator;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.function.Consumer;

import javax.baja.sys.Clock;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BDdfSerialSitCommunicator
  extends BDdfSerialCommunicator
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDdfSerialSitCommunicator.class);

  public void communicate(BIDdfRequest request) { queue(request, null); }

  public void communicate(BIDdfRequest request, Consumer<String> done) { queue(request, done); }

  public String transact(BIDdfRequest request)
  {
    if (!isCommunicating()) return "not communicating";
    Transaction t = queue(request, null);
    synchronized (t)
    {
      while (!t.done) try { t.wait(); } catch (InterruptedException e) { return "interrupted"; }
    }
    return t.error;
  }

  private Transaction queue(BIDdfRequest request, Consumer<String> done)
  {
    Transaction t = new Transaction(request, done);
    synchronized (queue) { queue.add(t); queue.notifyAll(); }
    return t;
  }

  /** The first queued request access is granted to; null after a short wait without one. */
  private Transaction next() throws InterruptedException
  {
    synchronized (queue)
    {
      for (Iterator<Transaction> it = queue.iterator(); it.hasNext(); )
      {
        Transaction t = it.next();
        if (grantAccess(t.request)) { it.remove(); return t; }
      }
      queue.wait(20);
      return null;
    }
  }

  protected void startWorker()
  {
    start("transactions", () -> {
      try
      {
        while (isCommunicating())
        {
          Transaction t = next();
          if (t != null) run(t);
        }
      }
      catch (InterruptedException e) { }
    });
  }

  private void run(Transaction t) throws InterruptedException
  {
    t.last = Clock.ticks();
    outstanding = t;
    try { getTransmitter().forceTransmit(t.request); }
    catch (Exception e) { finish(t, String.valueOf(e)); return; }
    long timeout = getReceiver().getResponseTimeout().getMillis();
    synchronized (t)
    {
      for (long left; !t.done && (left = t.last + timeout - Clock.ticks()) > 0; ) t.wait(left);
    }
    if (finish(t, "no response")) t.request.processTimeout();
  }

  protected void frameReceived(IDdfDataFrame frame)
  {
    Transaction t = outstanding;
    if (t == null) return;
    if (frame.getFrameSize() > 0) t.last = Clock.ticks();
    try
    {
      byte[] next = t.request.processReceive(frame);
      if (next == null) return;
      if (next.length > 0) getTransmitter().writeBytes(next);
      else finish(t, null);
    }
    catch (Exception e) { finish(t, e.getMessage() == null ? String.valueOf(e) : e.getMessage()); }
  }

  /** Ends the transaction once; false when it had ended already. */
  private boolean finish(Transaction t, String error)
  {
    synchronized (t)
    {
      if (t.done) return false;
      if (outstanding == t) outstanding = null;
      t.done = true;
      t.error = error;
      t.notifyAll();
    }
    if (t.callback != null) t.callback.accept(error);
    return true;
  }

  private static class Transaction
  {
    Transaction(BIDdfRequest request, Consumer<String> callback) { this.request = request; this.callback = callback; }
    final BIDdfRequest request;
    final Consumer<String> callback;
    volatile long last;
    boolean done;
    String error;
  }

  private final LinkedList<Transaction> queue = new LinkedList<>();
  private volatile Transaction outstanding;
}
