/* Stand-in for the host's local host: the base that ords resolve from on this machine. */
package javax.baja.naming;

import javax.baja.sys.*;

public final class BLocalHost
  extends BHost
{
  public static final BLocalHost INSTANCE = new BLocalHost();
  private BLocalHost() { super(Sys.getHostName()); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLocalHost.class);
}
