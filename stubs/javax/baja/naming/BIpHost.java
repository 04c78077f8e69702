/* Stand-in for the host's IP host: a machine by name or address. */
package javax.baja.naming;

import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BIpHost
  extends BHost
{
  public BIpHost(String hostname) { super(hostname); }
  public InetAddress getInetAddress() throws UnknownHostException { return InetAddress.getByName(getHostname()); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BIpHost.class);
}
