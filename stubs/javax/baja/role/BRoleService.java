/* Stand-in for the host's role service type: registered so that agents can be looked up on it. */
package javax.baja.role;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BRoleService
  extends BComponent
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BRoleService.class);
}
