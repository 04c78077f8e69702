/* Stand-in for the host's web service: whether it serves https, and on which port. */
package javax.baja.web;

import javax.baja.sys.BComponent;
import javax.baja.sys.BIService;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BWebService
  extends BComponent
  implements BIService
{
  /** The web service of the running station (ServiceNotFoundException without one). */
  public static BWebService getMainService() { return (BWebService)Sys.getService(TYPE); }

  public static final Property httpsEnabled = newProperty(0, false, null);
  public boolean getHttpsEnabled() { return getBoolean(httpsEnabled); }
  public void setHttpsEnabled(boolean v) { setBoolean(httpsEnabled, v, null); }

  public static final Property httpsPort = newProperty(0, new BServerPort(), null);
  public BServerPort getHttpsPort() { return (BServerPort)get(httpsPort); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWebService.class);
}
