/*
 * Stand-in for the host's clock: milliseconds and ticks, and timers that invoke an action on a
 * component once or periodically until their ticket is cancelled.
 */
package javax.baja.sys;

import java.util.concurrent.*;

public final class Clock
{
  public static long millis() { return System.currentTimeMillis(); }
  public static long ticks() { return System.nanoTime() / 1000000L; }

  public static Ticket schedule(BComponent c, BRelTime delay, Action action, BValue arg)
  {
    return new Ticket(timer.schedule(() -> fire(c, action, arg), delay.getMillis(), TimeUnit.MILLISECONDS));
  }

  public static Ticket schedulePeriodically(BComponent c, BRelTime period, Action action, BValue arg)
  {
    long ms = Math.max(1, period.getMillis());
    return new Ticket(timer.scheduleAtFixedRate(() -> fire(c, action, arg), ms, ms, TimeUnit.MILLISECONDS));
  }

  private static void fire(BComponent c, Action action, BValue arg)
  {
    try { c.invoke(action, arg, null); }
    catch (RuntimeException e) { e.printStackTrace(); }
  }

  public static class Ticket
  {
    Ticket(ScheduledFuture<?> f) { this.f = f; }
    public void cancel() { f.cancel(false); }
    private final ScheduledFuture<?> f;
  }

  private static final ScheduledExecutorService timer = Executors.newScheduledThreadPool(2, r -> {
    Thread t = new Thread(r, "Clock");
    t.setDaemon(true);
    return t;
  });
}
