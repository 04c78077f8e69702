/* Stand-in for the host's remote host: a host name, whose ord is ip:<name>. */
package javax.baja.naming;

import javax.baja.sys.*;

public final class BHost
  extends BObject
{
  public static BHost make(String hostname) { return new BHost(hostname); }
  private BHost(String hostname) { this.hostname = hostname; }

  public String getHostname() { return hostname; }
  public BOrd getAbsoluteOrd() { return BOrd.make("ip:" + hostname); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHost.class);

  private final String hostname;
}
