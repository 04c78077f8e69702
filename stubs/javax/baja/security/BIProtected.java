/* Stand-in for the host's protected object: it answers what a caller may do with it. */
package javax.baja.security;

import javax.baja.sys.Context;

public interface BIProtected
{
  BPermissions getPermissions(Context cx);
}
