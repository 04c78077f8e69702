/*
 * Stand-in for the host's permissions map: a user's permissions by category index, or super
 * user. The permissions in a mask are those of all its categories together.
 */
package javax.baja.security;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.baja.category.BCategoryMask;
import javax.baja.sys.*;

public final class BPermissionsMap
  extends BObject
{
  public static final BPermissionsMap SUPER_USER = new BPermissionsMap(true);

  public BPermissionsMap() { this(false); }
  private BPermissionsMap(boolean superUser) { this.superUser = superUser; }

  public boolean isSuperUser() { return superUser; }

  public void setPermissions(int category, BPermissions p) { map.put(category, p); }

  public BPermissions getCategoryPermissions(BCategoryMask mask)
  {
    if (superUser) return BPermissions.ALL;
    BPermissions p = BPermissions.NONE;
    for (Map.Entry<Integer, BPermissions> e : map.entrySet()) if (mask.get(e.getKey())) p = p.or(e.getValue());
    return p;
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPermissionsMap.class);

  private final boolean superUser;
  private final Map<Integer, BPermissions> map = new ConcurrentHashMap<>();
}
