/* Stand-in for the host's status Numeric: a double value with a status. */
package javax.baja.status;

import javax.baja.sys.*;

public class BStatusNumeric
  extends BStatusValue
{
  public BStatusNumeric() { }
  public BStatusNumeric(double v) { setValue(v); }
  public BStatusNumeric(double v, BStatus s) { setValue(v); setStatus(s); }

  public static final Property value = newProperty(0, 0d, null);
  public double getValue() { return getDouble(value); }
  public void setValue(double v) { setDouble(value, v, null); }

  public Property getValueProperty() { return value; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BStatusNumeric.class);
}
