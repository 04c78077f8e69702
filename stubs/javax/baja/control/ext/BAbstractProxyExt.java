/*
 * Stand-in for the host's proxy extension base: the extension under a control point that links it
 * to its source. The point hands on its subscription and each value to write.
 */
package javax.baja.control.ext;

import javax.baja.control.BControlPoint;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusValue;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BAbstractProxyExt
  extends BComponent
{
  public static final Property status = newProperty(Flags.READONLY | Flags.TRANSIENT, BStatus.ok, null);
  public BStatus getStatus() { return (BStatus)get(status); }
  public void setStatus(BStatus v) { set(status, v, null); }

  public static final Property faultCause = newProperty(Flags.READONLY | Flags.TRANSIENT, "", null);
  public String getFaultCause() { return getString(faultCause); }
  public void setFaultCause(String v) { setString(faultCause, v, null); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAbstractProxyExt.class);

  public BControlPoint getParentPoint() { return (BControlPoint)getParent(); }

  public void readSubscribed(Context cx) throws Exception {}
  public void readUnsubscribed(Context cx) throws Exception {}

  /** The point's new value to write to the source. */
  public void writeValue(BStatusValue value, Context cx) throws Exception {}
}
