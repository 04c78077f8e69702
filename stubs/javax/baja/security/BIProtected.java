/*
 * Stand-in for the host's protected object: it answers what a caller may do with it, which a
 * user's permissions in the categories applied to it decide.
 */
package javax.baja.security;

import javax.baja.category.BCategoryMask;
import javax.baja.sys.Context;

public interface BIProtected
{
  BPermissions getPermissions(Context cx);
  BCategoryMask getAppliedCategoryMask();
}
