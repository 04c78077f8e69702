/* Stand-in for the host's web profile config type: registered so that agents can be looked up on it. */
package javax.baja.web;

import javax.baja.sys.BStruct;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BWebProfileConfig
  extends BStruct
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWebProfileConfig.class);
}
