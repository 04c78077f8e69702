/* Stand-in for the host's display facets of a user type: registered so that agents can be looked up on it. */
package javax.baja.user;

import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BUserFacets
  extends BSimple
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BUserFacets.class);
}
