/*
 * Stand-in for the host's ping monitor: while enabled, it pings every device of its network at
 * start and then once each ping frequency.
 */
package javax.baja.driver.ping;

import javax.baja.driver.BDevice;
import javax.baja.driver.BDeviceNetwork;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BPingMonitor
  extends BStruct
{
  public static final Property pingEnabled = newProperty(0, true, null);
  public boolean getPingEnabled() { return getBoolean(pingEnabled); }
  public void setPingEnabled(boolean v) { setBoolean(pingEnabled, v, null); }

  public static final Property pingFrequency = newProperty(0, BRelTime.makeMinutes(5), null);
  public BRelTime getPingFrequency() { return (BRelTime)get(pingFrequency); }
  public void setPingFrequency(BRelTime v) { set(pingFrequency, v, null); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPingMonitor.class);

  public synchronized void start(BDeviceNetwork network)
  {
    stop();
    Thread t = new Thread(() -> {
      while (thread == Thread.currentThread())
      {
        if (getPingEnabled())
          for (BDevice device : network.getDevices())
          {
            try { device.ping(); }
            catch (Exception e) { device.pingFail(String.valueOf(e)); }
          }
        try { Thread.sleep(Math.max(10, getPingFrequency().getMillis())); }
        catch (InterruptedException e) { return; }
      }
    }, "PingMonitor:" + network.getName());
    t.setDaemon(true);
    thread = t;
    t.start();
  }

  public synchronized void stop()
  {
    if (thread != null) thread.interrupt();
    thread = null;
  }

  private volatile Thread thread;
}
