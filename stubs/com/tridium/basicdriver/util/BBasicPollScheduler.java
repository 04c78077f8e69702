/*
 * Stand-in for the basic driver's poll scheduler: queues a poll of each subscribed pollable on its
 * network's worker at once and then at the rate of its poll frequency, while polling is enabled.
 */
package com.tridium.basicdriver.util;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.baja.driver.BDeviceNetwork;
import javax.baja.driver.util.BPollFrequency;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BBasicPollScheduler
  extends BStruct
{
  public static final Property pollEnabled = newProperty(0, true, null);
  public boolean getPollEnabled() { return getBoolean(pollEnabled); }
  public void setPollEnabled(boolean v) { setBoolean(pollEnabled, v, null); }

  public static final Property fastRate = newProperty(0, BRelTime.makeSeconds(1), null);
  public static final Property normalRate = newProperty(0, BRelTime.makeSeconds(5), null);
  public void setNormalRate(BRelTime v) { set(normalRate, v, null); }
  public static final Property slowRate = newProperty(0, BRelTime.makeSeconds(30), null);

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBasicPollScheduler.class);

  public void subscribe(BIBasicPollable p) { synchronized (due) { due.put(p, 0L); } }
  public void unsubscribe(BIBasicPollable p) { synchronized (due) { due.remove(p); } }

  public synchronized void start(BDeviceNetwork network)
  {
    stop();
    Thread t = new Thread(() -> {
      while (thread == Thread.currentThread())
      {
        BIBasicPollable next = null;
        synchronized (due)
        {
          for (Map.Entry<BIBasicPollable, Long> e : due.entrySet())
            if (e.getValue() <= System.currentTimeMillis()) { next = e.getKey(); break; }
          if (next != null) due.put(next, System.currentTimeMillis() + rate(next.getPollFrequency()));
        }
        if (next != null && getPollEnabled()) network.queueWork(next, next::poll);
        else
        {
          try { Thread.sleep(50); }
          catch (InterruptedException e) { return; }
        }
      }
    }, "PollScheduler:" + network.getName());
    t.setDaemon(true);
    thread = t;
    t.start();
  }

  public synchronized void stop()
  {
    if (thread != null) thread.interrupt();
    thread = null;
  }

  private long rate(BPollFrequency f)
  {
    Property p = f == BPollFrequency.fast ? fastRate : f == BPollFrequency.slow ? slowRate : normalRate;
    return ((BRelTime)get(p)).getMillis();
  }

  private final Map<BIBasicPollable, Long> due = new LinkedHashMap<>();
  private volatile Thread thread;
}
