/* Stand-in for the desktop tool's exception for a view that could not save. */
package javax.baja.workbench;

public class CannotSaveException
  extends Exception
{
  public CannotSaveException(String msg, Throwable cause) { super(msg, cause); }
}
