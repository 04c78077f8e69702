/* Stand-in for the host's status String: a String value with a status. */
package javax.baja.status;

import javax.baja.sys.*;

public class BStatusString
  extends BStatusValue
{
  public BStatusString() { }
  public BStatusString(String v) { setValue(v); }
  public BStatusString(String v, BStatus s) { setValue(v); setStatus(s); }

  public static final Property value = newProperty(0, "", null);
  public String getValue() { return getString(value); }
  public void setValue(String v) { setString(value, v, null); }

  public Property getValueProperty() { return value; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BStatusString.class);
}
