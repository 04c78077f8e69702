/* Stand-in for the host's exception when the running station holds no service of a type. */
package javax.baja.sys;

public class ServiceNotFoundException
  extends BajaRuntimeException
{
  public ServiceNotFoundException(String message) { super(message); }
  public ServiceNotFoundException(String message, Throwable cause) { super(message); initCause(cause); }
}
