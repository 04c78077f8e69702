/* Stand-in for the host's user: a name and a permissions map; a protected object's permissions come from its categories. */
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
  public BUser(BPermissionsMap permissions) { this.permissions = permissions; }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BUser.class);

  public BPermissionsMap getPermissions() { return permissions; }

  public BPermissions getPermissionsFor(BIProtected p) { return permissions.getCategoryPermissions(p.getAppliedCategoryMask()); }

  private final BPermissionsMap permissions;
}
