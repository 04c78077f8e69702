/* Stand-in for the host's status value: a struct holding a status and, in subclasses, a value. */
package javax.baja.status;

import javax.baja.sys.*;

public abstract class BStatusValue
  extends BStruct
{
  public static final Property status = newProperty(0, BStatus.ok, null);
  public BStatus getStatus() { return (BStatus)get(status); }
  public void setStatus(BStatus v) { set(status, v, null); }

  public void setStatusFault(boolean v) { setStatus(BStatus.make(getStatus(), BStatus.FAULT, v)); }
  public void setStatusOverridden(boolean v) { setStatus(BStatus.make(getStatus(), BStatus.OVERRIDDEN, v)); }
  public abstract Property getValueProperty();
  public BValue getValueValue() { return get(getValueProperty()); }

  public String toString(Context cx) { return getValueValue() + " " + getStatus(); }
  public String toString() { return toString(null); }
}
