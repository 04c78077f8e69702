/*
 * Stand-in for the DDF framework's transaction manager: the queue of requests and the worker that
 * sends them while its communicator communicates. A transaction ends when its request answers DONE
 * to a frame, throws (an error response), or has no answer within the response timeout; requests
 * still waiting when the communication stops fail.
 */
package com.tridium.ddf.comm.defaultComm;

import com.tridium.ddf.comm.IDdfDataFrame;
import com.tridium.ddf.comm.req.BIDdfRequest;
import com.tridium.ddf.identify.BDdfIdParams;

import java.util.LinkedList;

import javax.baja.sys.BComponent;
import javax.baja.sys.Clock;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BDdfTransactionMgr
  extends BComponent
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDdfTransactionMgr.class);

  public BDdfCommunicator getDdfCommunicator() { return (BDdfCommunicator)getParent(); }

  public String transact(BIDdfRequest request, BDdfIdParams deviceId)
  {
    Transaction t = queue(request, deviceId);
    synchronized (t)
    {
      while (!t.done) try { t.wait(); } catch (InterruptedException e) { return "interrupted"; }
    }
    return t.error;
  }

  /** Starts the worker; it runs while the communicator communicates. */
  public void start()
  {
    BDdfCommunicator comm = getDdfCommunicator();
    Thread t = new Thread(() -> {
      try
      {
        while (comm.isCommunicating()) work();
      }
      catch (InterruptedException e) { }
      stop();
    }, comm.getLog().getLogName() + ":transactions");
    t.setDaemon(true);
    t.start();
  }

  /** Fails the requests still waiting. */
  public void stop()
  {
    Transaction[] left;
    synchronized (queue) { left = queue.toArray(new Transaction[0]); queue.clear(); }
    for (Transaction t : left) finish(t, "not communicating");
    for (Transaction t : outstanding()) finish(t, "not communicating");
  }

  /** One turn of the worker: send what may go out, end what timed out. */
  protected abstract void work() throws InterruptedException;

  /** The transactions sent and not yet ended. */
  protected abstract Transaction[] outstanding();

  /** Takes a received frame: offers it to the outstanding transactions. */
  public void frameReceived(IDdfDataFrame frame)
  {
    for (Transaction t : outstanding()) if (offer(t, frame)) return;
  }

  private Transaction queue(BIDdfRequest request, BDdfIdParams deviceId)
  {
    Transaction t = new Transaction(request, deviceId);
    synchronized (queue) { queue.add(t); queue.notifyAll(); }
    return t;
  }

  /** The first queued request; null after a short wait without one. */
  protected Transaction next() throws InterruptedException
  {
    synchronized (queue)
    {
      if (queue.isEmpty()) queue.wait(20);
      return queue.poll();
    }
  }

  /** Sends the request; false (and the transaction failed) when it cannot be sent. */
  protected boolean send(Transaction t)
  {
    t.last = Clock.ticks();
    try { getDdfCommunicator().transmit(t.request.toByteArray(), t.deviceId); return true; }
    catch (Exception e) { finish(t, String.valueOf(e)); return false; }
  }

  /** Whether the transaction's time to answer is over. */
  protected boolean expired(Transaction t) { return Clock.ticks() - t.last >= getDdfCommunicator().getResponseTimeout().getMillis(); }

  /** Waits until the transaction ended or its time to answer is over. */
  protected void await(Transaction t) throws InterruptedException
  {
    synchronized (t)
    {
      while (!t.done && !expired(t)) t.wait(10);
    }
  }

  /** Ends the transaction for want of an answer. */
  protected void timeout(Transaction t) { if (finish(t, "no response")) t.request.processTimeout(); }

  /** Offers the frame to the transaction; true when its request took it. */
  protected boolean offer(Transaction t, IDdfDataFrame frame)
  {
    try
    {
      byte[] next = t.request.processReceive(frame);
      if (next == null) return false;
      t.last = Clock.ticks();
      if (next.length > 0) getDdfCommunicator().transmit(next, t.deviceId);
      else finish(t, null);
    }
    catch (Exception e) { finish(t, e.getMessage() == null ? String.valueOf(e) : e.getMessage()); }
    return true;
  }

  /** Ends the transaction once; false when it had ended already. */
  protected boolean finish(Transaction t, String error)
  {
    synchronized (t)
    {
      if (t.done) return false;
      t.done = true;
      t.error = error;
      t.notifyAll();
    }
    ended(t);
    return true;
  }

  /** Called once a transaction ended. */
  protected void ended(Transaction t) { }

  protected static class Transaction
  {
    Transaction(BIDdfRequest request, BDdfIdParams deviceId) { this.request = request; this.deviceId = deviceId; }
    final BIDdfRequest request;
    final BDdfIdParams deviceId;
    volatile long last;
    boolean done;
    String error;
  }

  private final LinkedList<Transaction> queue = new LinkedList<>();
}
