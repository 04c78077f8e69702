/* Stand-in for the host's server port setting: the port the public reaches the server on. */
package javax.baja.web;

import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BServerPort
  extends BStruct
{
  public static final Property publicServerPort = newProperty(0, 443, null);
  public int getPublicServerPort() { return getInt(publicServerPort); }
  public void setPublicServerPort(int v) { setInt(publicServerPort, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BServerPort.class);
}
