/* Stand-in for the host's host object: a machine by its name. */
package javax.baja.naming;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BHost
  extends BObject
{
  public abstract String getHostname();

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHost.class);
}
