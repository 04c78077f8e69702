/*
 * Stand-in for the host's device network: the root of a driver's devices. Its start checks the
 * driver's licence feature (the stand-in licence manager refuses every feature), and it holds the
 * ping monitor that pings the devices under it. Pings and polls are queued and run one at a time
 * on the network's worker.
 */
package javax.baja.driver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.baja.driver.ping.BPingHealth;
import javax.baja.driver.ping.BPingMonitor;
import javax.baja.license.Feature;
import javax.baja.status.BStatus;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BDeviceNetwork
  extends BComponent
{
  public static final Property status = newProperty(Flags.READONLY | Flags.TRANSIENT, BStatus.ok, null);
  public BStatus getStatus() { return (BStatus)get(status); }
  public void setStatus(BStatus v) { set(status, v, null); }

  public static final Property faultCause = newProperty(Flags.READONLY | Flags.TRANSIENT, "", null);
  public String getFaultCause() { return getString(faultCause); }
  public void setFaultCause(String v) { setString(faultCause, v, null); }

  public static final Property health = newProperty(Flags.READONLY | Flags.TRANSIENT, new BPingHealth(), null);
  public BPingHealth getHealth() { return (BPingHealth)get(health); }

  public static final Property monitor = newProperty(0, new BPingMonitor(), null);
  public BPingMonitor getMonitor() { return (BPingMonitor)get(monitor); }

  public static final Action ping = newAction(0, null);

  public static final Action upload = newAction(0, null);
  public static final Action download = newAction(0, null);

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDeviceNetwork.class);

  /** The licence feature the driver runs under; the start checks it. */
  public Feature getLicenseFeature() { return null; }

  public boolean isLicensed() { return licensed; }

  @Override
  public void started()
    throws Exception
  {
    super.started();
    licensed = false;
    try
    {
      Feature feature = getLicenseFeature();
      if (feature == null) throw new Exception("no licence feature");
      feature.check();
      licensed = true;
    }
    catch (Exception e)
    {
      setStatus(BStatus.fault);
      setFaultCause("unlicensed: " + e.getMessage());
    }
  }

  public abstract Type getDeviceType();
  public abstract Type getDeviceFolderType();

  /** The devices under this network, also those in device folders. */
  public BDevice[] getDevices()
  {
    List<BDevice> list = new ArrayList<>();
    collect(this, list);
    return list.toArray(new BDevice[0]);
  }

  private static void collect(BComponent parent, List<BDevice> list)
  {
    for (BComponent kid : parent.getChildComponents())
    {
      if (kid instanceof BDevice) list.add((BDevice)kid);
      else if (kid instanceof BDeviceFolder) collect(kid, list);
    }
  }

  public void doPing()
  {
    for (BDevice device : getDevices()) device.ping();
  }

  /** Queues one ping for the device, unless one is queued already. */
  public void queuePing(BDevice device)
  {
    queueWork(device, () -> {
      try { device.invoke(BDevice.ping, null, null); }
      catch (Exception e) { device.pingFail(String.valueOf(e)); }
    });
  }

  /**
   * Queues work under a key, unless work under that key is queued already. The network's worker
   * runs the queued work one item at a time: the pings (the ping monitor's included) and the polls,
   * so a ping and the logon inside it end before the next poll is sent.
   */
  public void queueWork(Object key, Runnable work)
  {
    synchronized (queue)
    {
      if (queue.putIfAbsent(key, work) != null || worker != null) return;
      worker = new Thread(this::runWork, "Worker:" + getName());
      worker.setDaemon(true);
      worker.start();
    }
  }

  private void runWork()
  {
    while (true)
    {
      Runnable work;
      synchronized (queue)
      {
        if (queue.isEmpty()) { worker = null; return; }
        work = queue.remove(queue.keySet().iterator().next());
      }
      try { work.run(); }
      catch (Exception e) { e.printStackTrace(); }
    }
  }

  public boolean isDown() { return getHealth().isDown(); }

  public void pingOk()
  {
    getHealth().pingOk();
    setStatus(BStatus.make(getStatus(), BStatus.DOWN, false));
    if (licensed) setFaultCause("");
  }

  public void pingFail(String cause)
  {
    getHealth().pingFail(cause);
    setStatus(BStatus.make(getStatus(), BStatus.DOWN, true));
    setFaultCause(cause);
  }

  public void doUpload() {}
  public void doDownload() {}

  private volatile boolean licensed;
  private final Map<Object, Runnable> queue = new LinkedHashMap<>();
  private Thread worker;
}
