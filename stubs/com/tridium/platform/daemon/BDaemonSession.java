/*
 * Stand-in for the host's session with a platform daemon: sends a message's request string to
 * the daemon over HTTP (a state change as a POST) and parses the XML reply; a refused request
 * throws with the daemon's reason. The host properties are asked of the daemon once; the session
 * uses the local framework home when the daemon's home is this process's framework home. A request
 * refused for the user's access level throws AuthenticationException. The connection is plain
 * HTTP, so the session is not secure.
 */
package com.tridium.platform.daemon;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;

import javax.baja.security.AuthenticationException;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

import com.tridium.platform.daemon.message.XmlResponseMessage;

public class BDaemonSession
  extends BComponent
{
  public BDaemonSession() { this("", 0); }

  public BDaemonSession(String host, int port)
  {
    this.host = host;
    this.port = port;
  }

  /** Sends the message and answers the reply's document element. */
  public Element sendMessage(XmlResponseMessage message) throws IOException
  {
    return send(message.getMessageString(), message.isStateChangeMessage());
  }

  public synchronized BHostProperties getHostProperties() throws IOException
  {
    if (hostProperties == null)
    {
      Element e = send("hostProperties", false);
      BHostProperties p = new BHostProperties();
      p.setAccessLevel(BDaemonAccessLevel.make(e.getAttribute("accessLevel")));
      p.setFrameworkHome(e.getAttribute("frameworkHome"));
      hostProperties = p;
    }
    return hostProperties;
  }

  public boolean usesLocalNiagaraHome()
  {
    try
    {
      String home = getHostProperties().getFrameworkHome();
      return !home.isEmpty() && new File(home).getCanonicalFile().equals(Sys.getBajaHome().getCanonicalFile());
    }
    catch (IOException e)
    {
      return false;
    }
  }

  public String getRemoteAddressString() { return host + ":" + port; }

  public boolean isSecure() { return SCHEME.equals("https"); }

  public void sendRebootRequest()
  {
    try { send("reboot", true); }
    catch (IOException e) { throw new UncheckedIOException(e); }
  }

  private Element send(String request, boolean post) throws IOException
  {
    HttpURLConnection c = (HttpURLConnection)new URL(SCHEME + "://" + host + ":" + port + "/" + request).openConnection();
    c.setRequestMethod(post ? "POST" : "GET");
    c.setConnectTimeout(5000);
    c.setReadTimeout(10000);
    int code = c.getResponseCode();
    try (InputStream in = code == 200 ? c.getInputStream() : c.getErrorStream())
    {
      Element e = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
      if (code == 403) throw new AuthenticationException("The platform daemon refused " + request + ": " + e.getTextContent());
      if (code != 200) throw new IOException("The platform daemon refused " + request + ": " + e.getTextContent());
      return e;
    }
    catch (IOException | AuthenticationException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new IOException("Cannot parse the platform daemon's reply to " + request, e);
    }
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDaemonSession.class);

  private static final String SCHEME = "http";
  private final String host;
  private final int port;
  private BHostProperties hostProperties;
}
