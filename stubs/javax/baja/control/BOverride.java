/* Stand-in for the host's override argument of a writable point type: registered so that agents can be looked up on it. */
package javax.baja.control;

import javax.baja.sys.BStruct;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BOverride
  extends BStruct
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOverride.class);
}
