/* Stand-in for the host's list of names type: registered so that agents can be looked up on it. */
package javax.baja.util;

import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BNameList
  extends BSimple
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNameList.class);
}
