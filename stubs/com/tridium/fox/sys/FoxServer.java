/*
 * Stand-in for the host's station-to-station server: the station end that a station in this
 * process serves under a port number (a key here: nothing listens on TCP). A client connects to it
 * by host (loopback or this host's name) and port; each connection is a session, logged on as the
 * client's user, with the station ends of the sys and data channels and of each channel type
 * registered as an agent on fox:FoxSession. A stand-in control can leave a channel out of the
 * sessions, as a station without that channel would.
 */
package com.tridium.fox.sys;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.baja.registry.TypeInfo;
import javax.baja.sys.BStation;
import javax.baja.sys.Sys;
import javax.baja.user.BUser;

import com.tridium.fox.sys.data.BDataChannel;

public final class FoxServer
{
  /** Serves the station on the port until closed. */
  public static FoxServer listen(BStation station, int port)
  {
    FoxServer s = new FoxServer(station, port);
    if (servers.putIfAbsent(port, s) != null) throw new IllegalStateException("Port " + port + " is in use");
    return s;
  }

  private FoxServer(BStation station, int port) { this.station = station; this.port = port; }

  public void close() { servers.remove(port, this); }

  /** Stand-in control: sessions opened from now on lack (or again have) the named channel. */
  public void setChannelServed(String name, boolean served)
  {
    if (served) left.remove(name);
    else left.add(name);
  }

  static Session connect(String host, int port, BUser user)
    throws IOException
  {
    InetAddress a = InetAddress.getByName(host);
    if (!a.isLoopbackAddress() && !host.equals(Sys.getHostName())) throw new IOException("No route to " + host);
    FoxServer s = servers.get(port);
    if (s == null) throw new IOException("Connection refused: " + host + ":" + port);
    return s.open(user);
  }

  private Session open(BUser user)
  {
    Session session = new Session(user);
    add(session, new BSysChannel());
    add(session, new BDataChannel());
    for (TypeInfo t : BFoxSession.TYPE.getAgents().list())
      if (t.getType().is(BFoxChannel.TYPE)) add(session, (BFoxChannel)t.getType().getInstance());
    return session;
  }

  private void add(Session session, BFoxChannel server)
  {
    if (left.contains(server.getChannelName())) return;
    server.station = station;
    server.session = session;
    session.server.put(server.getChannelName(), server);
    BFoxChannel client = (BFoxChannel)server.getType().getInstance();
    client.session = session;
    session.channels.put(client);
  }

  /** One connection: its user, the client ends by name and the station ends they talk to. */
  static final class Session
  {
    Session(BUser user) { this.user = user; }

    byte[] send(String channel, String command, byte[] body)
      throws Exception
    {
      if (closed) throw new IOException("Session closed");
      BFoxChannel server = this.server.get(channel);
      return server.answer(command, body).clone();
    }

    void close() { closed = true; }

    final BUser user;
    final FoxChannelRegistry channels = new FoxChannelRegistry();
    private final Map<String, BFoxChannel> server = new ConcurrentHashMap<>();
    private volatile boolean closed;
  }

  private final BStation station;
  private final int port;
  private final Set<String> left = ConcurrentHashMap.newKeySet();
  private static final Map<Integer, FoxServer> servers = new ConcurrentHashMap<>();
}
