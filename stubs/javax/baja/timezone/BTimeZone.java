/* Stand-in for the host's time zone type: registered so that agents can be looked up on it. */
package javax.baja.timezone;

import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BTimeZone
  extends BSimple
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTimeZone.class);
}
