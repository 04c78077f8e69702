/* Stand-in for the host's error for an ord that resolves to nothing. */
package javax.baja.naming;

public class UnresolvedException
  extends RuntimeException
{
  public UnresolvedException(String msg) { super(msg); }
}
