/* Stand-in for the host's time of day value type: registered so that agents can be looked up on it. */
package javax.baja.sys;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BTime
  extends BSimple
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTime.class);
}
