/*
 * Stand-in for the host's device: a device under a device network, with its status, the ping
 * action (answered by doPing, asynchronous: ping() queues it on the network) and the
 * pingOk/pingFail outcomes the ping monitor records.
 */
package javax.baja.driver;

import javax.baja.status.BStatus;
import javax.baja.sys.Action;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BDevice
  extends BComponent
{
  public static final Property status = newProperty(Flags.READONLY | Flags.TRANSIENT, BStatus.ok, null);
  public BStatus getStatus() { return (BStatus)get(status); }
  public void setStatus(BStatus v) { set(status, v, null); }

  public static final Property faultCause = newProperty(Flags.READONLY | Flags.TRANSIENT, "", null);
  public String getFaultCause() { return getString(faultCause); }
  public void setFaultCause(String v) { setString(faultCause, v, null); }

  public static final Action ping = newAction(0, null);
  /** Queues one ping for this device on its network and returns; without a network it runs here. */
  public void ping()
  {
    BDeviceNetwork network = getNetwork();
    if (network == null) invoke(ping, null, null);
    else network.queuePing(this);
  }

  public static final Action upload = newAction(0, null);
  public static final Action download = newAction(0, null);

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDevice.class);

  public abstract Type getNetworkType();

  public BDeviceNetwork getNetwork()
  {
    BComplex p = getParent();
    while (p != null && !(p instanceof BDeviceNetwork)) p = p.getParent();
    return (BDeviceNetwork)p;
  }

  public void doPing() throws Exception { pingOk(); }

  public boolean isDown() { return getStatus().isDown(); }
  public boolean isFault() { return getStatus().isFault(); }
  public boolean isDisabled() { return getStatus().isDisabled(); }
  public void doUpload() {}
  public void doDownload() {}

  public void pingOk()
  {
    setStatus(BStatus.ok);
    setFaultCause("");
  }

  public void pingFail(String cause)
  {
    setStatus(BStatus.down);
    setFaultCause(cause);
  }
}
