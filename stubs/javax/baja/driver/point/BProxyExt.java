/*
 * Stand-in for the host's driver proxy extension: links a control point to a point in a device.
 * The driver reports reads with readOk/readFail (the point's out value follows) and writes with
 * writeOk/writeFail; a writable point's new value reaches the driver's write callback.
 */
package javax.baja.driver.point;

import javax.baja.control.ext.BAbstractProxyExt;
import javax.baja.driver.BDevice;
import javax.baja.driver.BDeviceNetwork;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusValue;
import javax.baja.sys.BComplex;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BProxyExt
  extends BAbstractProxyExt
{
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BProxyExt.class);

  public abstract Type getDeviceExtType();
  public abstract BReadWriteMode getMode();

  public BDevice getDevice()
  {
    BComplex p = getParent();
    while (p != null && !(p instanceof BDevice)) p = p.getParent();
    return (BDevice)p;
  }

  public BDeviceNetwork getNetwork() { return getDevice().getNetwork(); }

  /** The driver's write callback: send the write value to the device. */
  public boolean write(Context cx) throws Exception { return false; }

  @Override
  public void writeValue(BStatusValue value, Context cx)
    throws Exception
  {
    writeValue = value;
    if (getMode() != BReadWriteMode.readonly) write(cx);
  }

  public BStatusValue getReadValue()
  {
    if (readValue == null) readValue = (BStatusValue)getParentPoint().getOutStatusValue().newCopy();
    return readValue;
  }

  public BStatusValue getWriteValue() { return writeValue; }

  public void readOk(BStatusValue v)
  {
    readValue = v;
    setStatus(BStatus.ok);
    setFaultCause("");
    getParentPoint().setOutStatusValue(v);
  }

  public void readFail(String cause)
  {
    setStatus(BStatus.fault);
    setFaultCause(cause);
    BStatusValue out = (BStatusValue)getParentPoint().getOutStatusValue().newCopy();
    out.setStatus(BStatus.fault);
    getParentPoint().setOutStatusValue(out);
  }

  public void writeOk(BStatusValue v)
  {
    setStatus(BStatus.ok);
    setFaultCause("");
  }

  public void writeFail(String cause)
  {
    setStatus(BStatus.fault);
    setFaultCause(cause);
  }

  public void setStale(boolean stale, Context cx)
  {
    if (stale) setStatus(BStatus.stale);
  }

  public Tuning getTuning() { return new Tuning(); }

  /** The point's tuning: writeDesired writes the last write value again. */
  public class Tuning
  {
    public void writeDesired()
    {
      try { if (writeValue != null && getMode() != BReadWriteMode.readonly) write(null); }
      catch (Exception e) { writeFail(String.valueOf(e)); }
    }
  }

  private BStatusValue readValue;
  private volatile BStatusValue writeValue;
}
