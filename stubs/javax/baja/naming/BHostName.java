/* Stand-in for the host's host name value type: registered so that agents can be looked up on it. */
package javax.baja.naming;

import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BHostName
  extends BSimple
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHostName.class);
}
