/*
 * Stand-in for the host's user: a name and a permissions map (permissions held everywhere, by
 * category, or super user); a protected object's permissions come from its categories.
 */
package javax.baja.user;

import javax.baja.security.BIProtected;
import javax.baja.security.BPermissions;
import javax.baja.security.BPermissionsMap;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BUser
  extends BComponent
{
  public BUser() { this(new BPermissionsMap()); }
  public BUser(BPermissionsMap permissions) { this("user", permissions); }
  /** A user who holds the permissions on every object. */
  public BUser(String name, BPermissions permissions) { this(name, BPermissionsMap.make(permissions)); }
  private BUser(String name, BPermissionsMap permissions) { this.name = name; this.permissions = permissions; }

  public BPermissionsMap getPermissions() { return permissions; }

  public BPermissions getPermissionsFor(BIProtected p) { return permissions.getCategoryPermissions(p.getAppliedCategoryMask()); }

  public String toString() { return name; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BUser.class);

  private final String name;
  private final BPermissionsMap permissions;
}
