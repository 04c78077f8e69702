/* Stand-in for the host's refusal of a call the user has no permission for. */
package javax.baja.security;

public class PermissionException
  extends SecurityException
{
  public PermissionException(String msg) { super(msg); }
}
