/* Stand-in for the host's page size of a listing type: registered so that agents can be looked up on it. */
package javax.baja.util;

import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BPageSize
  extends BSimple
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPageSize.class);
}
