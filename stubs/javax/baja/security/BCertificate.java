/* Stand-in for the host's certificate value type: registered so that agents can be looked up on it. */
package javax.baja.security;

import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BCertificate
  extends BSimple
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCertificate.class);
}
