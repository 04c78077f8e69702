/* Stand-in for the host's exception for a request its credentials do not allow. */
package javax.baja.security;

public class AuthenticationException
  extends SecurityException
{
  public AuthenticationException(String msg) { super(msg); }
}
