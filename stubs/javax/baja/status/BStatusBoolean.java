/* Stand-in for the host's status Boolean: a boolean value with a status. */
package javax.baja.status;

import javax.baja.sys.*;

public class BStatusBoolean
  extends BStatusValue
{
  public BStatusBoolean() { }
  public BStatusBoolean(boolean v) { setValue(v); }
  public BStatusBoolean(boolean v, BStatus s) { setValue(v); setStatus(s); }

  public static final Property value = newProperty(0, false, null);
  public boolean getValue() { return getBoolean(value); }
  public void setValue(boolean v) { setBoolean(value, v, null); }

  public Property getValueProperty() { return value; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BStatusBoolean.class);
}
