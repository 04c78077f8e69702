/* Stand-in for the host's fox session to a station: its host, whether it is secure, and the station's web ports. */
package com.tridium.fox.sys;

import javax.baja.naming.BHost;
import javax.baja.naming.BISession;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BFoxSession
  extends BObject
  implements BISession
{
  public BFoxSession(BHost host, boolean useFoxs, int httpPort, int httpsPort) { this.host = host; this.useFoxs = useFoxs; this.httpPort = httpPort; this.httpsPort = httpsPort; }
  public BHost getHost() { return host; }
  public boolean getUseFoxs() { return useFoxs; }
  public int getHttpPort() { return httpPort; }
  public int getHttpsPort() { return httpsPort; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BFoxSession.class);

  private final BHost host;
  private final boolean useFoxs;
  private final int httpPort, httpsPort;
}
