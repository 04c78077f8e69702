/* Stand-in for the host's error for an ordinal or tag outside an enum's range. */
package javax.baja.sys;

public class InvalidEnumException
  extends RuntimeException
{
  public InvalidEnumException(String msg) { super(msg); }
}
