/*
 * Stand-in for the host's station-to-station session type. Channel types beyond sys and data are
 * registered as agents on fox:FoxSession; each session gets one of each. A session made by a run
 * has its host, whether it is secure (foxs), and the station's web ports.
 */
package com.tridium.fox.sys;

import javax.baja.naming.BHost;
import javax.baja.naming.BISession;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BFoxSession
  extends BObject
  implements BISession
{
  private BFoxSession() { this(null, false, -1, -1); }

  public BFoxSession(BHost host, boolean useFoxs, int httpPort, int httpsPort) { this.host = host; this.useFoxs = useFoxs; this.httpPort = httpPort; this.httpsPort = httpsPort; }
  public BHost getHost() { return host; }
  public boolean getUseFoxs() { return useFoxs; }
  public int getHttpPort() { return httpPort; }
  public int getHttpsPort() { return httpsPort; }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BFoxSession.class);

  private final BHost host;
  private final boolean useFoxs;
  private final int httpPort, httpsPort;
}
