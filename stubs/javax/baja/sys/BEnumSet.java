/* Stand-in for the host's set of enum ordinals type: registered so that agents can be looked up on it. */
package javax.baja.sys;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BEnumSet
  extends BSimple
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BEnumSet.class);
}
