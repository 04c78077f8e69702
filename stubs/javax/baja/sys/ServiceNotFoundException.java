/* Stand-in for the host's refusal of a service lookup: no component of the type runs in the station. */
package javax.baja.sys;

public class ServiceNotFoundException
  extends IllegalStateException
{
  public ServiceNotFoundException(String msg) { super(msg); }
  public ServiceNotFoundException(String msg, Throwable cause) { super(msg, cause); }
}
