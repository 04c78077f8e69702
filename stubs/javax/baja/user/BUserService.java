/* Stand-in for the host's user service type: registered so that agents can be looked up on it. */
package javax.baja.user;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BUserService
  extends BComponent
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BUserService.class);
}
