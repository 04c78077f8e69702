/* Stand-in for the host's expiration of a user account type: registered so that agents can be looked up on it. */
package javax.baja.user;

import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BExpiration
  extends BSimple
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BExpiration.class);
}
