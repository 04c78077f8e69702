/* Stand-in for the host's unchecked error. */
package javax.baja.sys;

public class BajaRuntimeException
  extends RuntimeException
{
  public BajaRuntimeException(String msg) { super(msg); }
  public BajaRuntimeException(Throwable cause) { super(cause); }
}
