/* Stand-in for the host's password strength rules type: registered so that agents can be looked up on it. */
package javax.baja.security;

import javax.baja.sys.BStruct;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BPasswordStrength
  extends BStruct
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPasswordStrength.class);
}
