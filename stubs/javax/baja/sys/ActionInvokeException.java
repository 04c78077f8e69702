/* Stand-in for the host's wrapper of an exception thrown inside an action. */
package javax.baja.sys;

public class ActionInvokeException
  extends RuntimeException
{
  public ActionInvokeException(Throwable cause) { super(cause.toString(), cause); }
}
