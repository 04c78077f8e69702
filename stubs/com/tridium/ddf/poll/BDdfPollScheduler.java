/*
 * Stand-in for the DDF framework's poll scheduler: while the communicator runs, each subscribed
 * proxy extension is read once each poll rate (at once when it subscribes) with its read
 * parameters' read request; a read that gets no answer fails the point.
 */
package com.tridium.ddf.poll;

import com.tridium.ddf.BDdfProxyExt;
import com.tridium.ddf.comm.req.BIDdfPointRequest;
import com.tridium.ddf.identify.BDdfReadParams;
import com.tridium.ddfSerial.comm.BDdfSerialCommunicator;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.baja.sys.BComponent;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BDdfPollScheduler
  extends BComponent
{
  public static final Property pollRate = newProperty(0, BRelTime.makeSeconds(5), null);
  public BRelTime getPollRate() { return (BRelTime)get(pollRate); }
  public void setPollRate(BRelTime v) { set(pollRate, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDdfPollScheduler.class);

  public void subscribe(BDdfProxyExt ext) { if (polled.add(ext)) wake(); }
  public void unsubscribe(BDdfProxyExt ext) { polled.remove(ext); }

  private synchronized void wake() { notifyAll(); }

  public void startPolling(BDdfSerialCommunicator comm)
  {
    Thread t = new Thread(() -> {
      while (comm.isCommunicating())
      {
        for (BDdfProxyExt ext : polled)
        {
          BIDdfPointRequest req = (BIDdfPointRequest)((BDdfReadParams)ext.getReadParameters()).getReadRequestType().getInstance();
          req.setProxyExt(ext);
          String error = comm.transact(req);
          if (error != null) ext.readFail(error);
        }
        synchronized (this)
        {
          try { wait(Math.max(10, getPollRate().getMillis())); } catch (InterruptedException e) { return; }
        }
      }
    }, "PollScheduler");
    t.setDaemon(true);
    t.start();
  }

  private final Set<BDdfProxyExt> polled = new CopyOnWriteArraySet<>();
}
