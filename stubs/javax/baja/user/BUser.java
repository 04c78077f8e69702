/* Stand-in for the host's user: a name and the permissions the user holds. */
package javax.baja.user;

import javax.baja.security.BPermissions;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BUser
  extends BComponent
{
  public BUser(String name, BPermissions permissions) { this.name = name; this.permissions = permissions; }

  public BPermissions getPermissions() { return permissions; }
  public String toString() { return name; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BUser.class);

  private final String name;
  private final BPermissions permissions;
}
