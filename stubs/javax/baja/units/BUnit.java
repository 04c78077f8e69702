/* Stand-in for the host's unit of measure type: registered so that agents can be looked up on it. */
package javax.baja.units;

import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BUnit
  extends BSimple
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BUnit.class);
}
