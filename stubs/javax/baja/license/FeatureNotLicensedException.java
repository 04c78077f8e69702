/* Stand-in for the host's refusal of an unlicensed feature. */
package javax.baja.license;

public class FeatureNotLicensedException
  extends RuntimeException
{
  public FeatureNotLicensedException(String msg) { super(msg); }
}
