/* Stand-in for the host's auto logoff settings of a user type: registered so that agents can be looked up on it. */
package javax.baja.user;

import javax.baja.sys.BStruct;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BAutoLogoffSettings
  extends BStruct
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAutoLogoffSettings.class);
}
