/*
 * Stand-in for the host's ping health: the outcome of the last pings, with the cause of the last
 * failure.
 */
package javax.baja.driver.ping;

import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BPingHealth
  extends BStruct
{
  public static final Property down = newProperty(0, false, null);
  public boolean isDown() { return getBoolean(down); }

  public static final Property lastFailCause = newProperty(0, "", null);
  public String getLastFailCause() { return getString(lastFailCause); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPingHealth.class);

  public void pingOk() { setBoolean(down, false, null); }

  public void pingFail(String cause)
  {
    setBoolean(down, true, null);
    setString(lastFailCause, cause, null);
  }
}
