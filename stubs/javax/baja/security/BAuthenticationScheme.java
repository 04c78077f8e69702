/* Stand-in for the host's authentication scheme type: registered so that agents can be looked up on it. */
package javax.baja.security;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BAuthenticationScheme
  extends BComponent
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAuthenticationScheme.class);
}
