/* Stand-in for the host's error when a service is not in the station. */
package javax.baja.sys;

public class ServiceNotFoundException
  extends BajaRuntimeException
{
  public ServiceNotFoundException(String message) { super(message); }
}
