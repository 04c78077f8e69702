/* Stand-in for the host's remote host: a host name, whose ord is ip:<name>; the local and IP hosts are kinds of it. */
package javax.baja.naming;

import javax.baja.sys.*;

public class BHost
  extends BObject
{
  public static BHost make(String hostname) { return new BHost(hostname); }
  protected BHost(String hostname) { this.hostname = hostname; }

  public String getHostname() { return hostname; }
  public BOrd getAbsoluteOrd() { return BOrd.make("ip:" + hostname); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHost.class);

  private final String hostname;
}
