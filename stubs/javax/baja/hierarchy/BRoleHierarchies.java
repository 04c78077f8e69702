/* Stand-in for the host's role hierarchies container type: registered so that agents can be looked up on it. */
package javax.baja.hierarchy;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BRoleHierarchies
  extends BComponent
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BRoleHierarchies.class);
}
