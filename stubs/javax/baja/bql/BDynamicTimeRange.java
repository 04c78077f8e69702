/* Stand-in for the host's time range relative to now type: registered so that agents can be looked up on it. */
package javax.baja.bql;

import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BDynamicTimeRange
  extends BSimple
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDynamicTimeRange.class);
}
