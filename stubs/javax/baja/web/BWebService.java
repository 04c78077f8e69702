/* Stand-in for the host's web service: whether HTTPS is on, and its HTTPS port. */
package javax.baja.web;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BWebService
  extends BComponent
{
  /** The web service of the running station. */
  public static BWebService getMainService()
  {
    return (BWebService)Sys.getService(TYPE);
  }

  public boolean getHttpsEnabled() { return httpsEnabled; }
  public void setHttpsEnabled(boolean enabled) { httpsEnabled = enabled; }
  public Port getHttpsPort() { return httpsPort; }

  public static final class Port
  {
    public int getPublicServerPort() { return publicServerPort; }
    public void setPublicServerPort(int port) { publicServerPort = port; }
    private volatile int publicServerPort = 443;
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWebService.class);

  private volatile boolean httpsEnabled = true;
  private final Port httpsPort = new Port();
}
