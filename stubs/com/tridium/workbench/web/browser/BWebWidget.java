/* Stand-in for the host's web widget helpers: the web launcher and debug settings, and a session's web connection details. */
package com.tridium.workbench.web.browser;

import javax.baja.naming.BISession;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BInteger;
import javax.baja.sys.BValue;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

import com.tridium.fox.sys.BFoxSession;

public class BWebWidget
  extends BComponent
{
  public static final boolean IS_WEB_LAUNCHER = Boolean.getBoolean("baja.webLauncher");
  public static final boolean DEBUG_DELAY = Boolean.getBoolean("baja.webBrowser.debugDelay");

  /** The web ports of the station the session is connected to: httpsEnabled, httpPort, httpsPort. */
  public static BComponent getHttpConnectionDetails(BISession session)
  {
    BComponent d = new BComponent();
    if (session instanceof BFoxSession)
    {
      BFoxSession s = (BFoxSession)session;
      d.add("httpsEnabled", BBoolean.make(s.getHttpsPort() > 0));
      d.add("httpPort", BInteger.make(s.getHttpPort()));
      d.add("httpsPort", BInteger.make(s.getHttpsPort()));
    }
    return d;
  }

  /** The https or http port in the details, or -1 when none is given. */
  public static int getPort(BComponent details, boolean secure)
  {
    BValue v = details.get(secure ? "httpsPort" : "httpPort");
    return v instanceof BInteger ? ((BInteger)v).getInt() : -1;
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWebWidget.class);
}
