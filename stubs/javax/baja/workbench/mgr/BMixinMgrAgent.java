/* Stand-in for the manager agent on a mixin type: it gives the columns a manager adds for rows that carry the mixin. */
package javax.baja.workbench.mgr;

import javax.baja.agent.BIAgent;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BMixinMgrAgent
  extends BObject
  implements BIAgent
{
  public abstract MgrColumn[] getColumns();

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BMixinMgrAgent.class);
}
