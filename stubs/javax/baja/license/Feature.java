/* Stand-in for the host's licensed feature. */
package javax.baja.license;

public interface Feature
{
  void check() throws FeatureNotLicensedException;
  /** The feature's boolean attribute, or def when it has none. */
  boolean getb(String attribute, boolean def);
}
