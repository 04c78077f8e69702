/*
 * Stand-in for the host's permissions map (type baja:PermissionsMap): a user's permissions held
 * everywhere and by category index, or super user. The permissions in a mask are those held
 * everywhere and those of all its categories together. Encoded as "super", or as index=letters
 * pairs separated by ';' (index * for everywhere).
 */
package javax.baja.security;

import java.io.*;
import java.util.Map;
import java.util.TreeMap;

import javax.baja.category.BCategoryMask;
import javax.baja.sys.*;

public final class BPermissionsMap
  extends BSimple
{
  public static final BPermissionsMap SUPER_USER = new BPermissionsMap(true);

  public BPermissionsMap() { this(false); }

  /** A map that holds the permissions everywhere. */
  public static BPermissionsMap make(BPermissions everywhere)
  {
    BPermissionsMap m = new BPermissionsMap();
    m.everywhere = everywhere;
    return m;
  }

  private BPermissionsMap(boolean superUser) { this.superUser = superUser; }

  public boolean isSuperUser() { return superUser; }

  public void setPermissions(int category, BPermissions p) { map.put(category, p); }

  public BPermissions getCategoryPermissions(BCategoryMask mask)
  {
    if (superUser) return BPermissions.all;
    BPermissions p = everywhere;
    for (Map.Entry<Integer, BPermissions> e : map.entrySet()) if (mask.get(e.getKey())) p = p.or(e.getValue());
    return p;
  }

  public boolean equals(Object o) { return o instanceof BPermissionsMap && encodeToString().equals(((BPermissionsMap)o).encodeToString()); }
  public int hashCode() { return encodeToString().hashCode(); }

  public void encode(DataOutput out) throws IOException { out.writeUTF(encodeToString()); }
  public BObject decode(DataInput in) throws IOException { return decodeFromString(in.readUTF()); }
  public String encodeToString()
  {
    if (superUser) return "super";
    StringBuilder sb = new StringBuilder(everywhere.equals(BPermissions.none) ? "" : "*=" + everywhere);
    for (Map.Entry<Integer, BPermissions> e : map.entrySet()) sb.append(sb.length() > 0 ? ";" : "").append(e.getKey()).append('=').append(e.getValue());
    return sb.toString();
  }
  public BObject decodeFromString(String s)
  {
    if (s.equals("super")) return SUPER_USER;
    BPermissionsMap m = new BPermissionsMap();
    for (String pair : s.split(";")) if (pair.startsWith("*=")) m.everywhere = BPermissions.make(pair.substring(2));
    else if (!pair.isEmpty()) m.setPermissions(Integer.parseInt(pair.substring(0, pair.indexOf('='))), BPermissions.make(pair.substring(pair.indexOf('=') + 1)));
    return m;
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPermissionsMap.class);

  private final boolean superUser;
  private final Map<Integer, BPermissions> map = new TreeMap<>();
  private BPermissions everywhere = BPermissions.none;
}
