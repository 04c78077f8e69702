/*
 * Stand-in for the host's licence manager. This machine holds no licence, so every feature is
 * refused: getFeature throws FeatureNotLicensedException.
 */
package javax.baja.license;

public class LicenseManager
{
  public static final LicenseManager INSTANCE = new LicenseManager();

  public Feature getFeature(String vendor, String feature)
  {
    throw new FeatureNotLicensedException(vendor + ":" + feature + " is not licensed");
  }
}
