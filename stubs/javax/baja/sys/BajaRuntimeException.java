/* Stand-in for the host's unchecked exception. */
package javax.baja.sys;

public class BajaRuntimeException
  extends RuntimeException
{
  public BajaRuntimeException(String message) { super(message); }
  public BajaRuntimeException(Throwable cause) { super(cause.toString(), cause); }
}
