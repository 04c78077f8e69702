/*
 * Stand-in for the host's station-to-station client connection of a station device: host, port
 * and foxs. Parties that need the connection engage it with their interest and disengage when
 * done; the first engage connects to the station end (see FoxServer), the last disengage closes.
 * The connection logs on as the user set by the run (none: as the station itself).
 */
package com.tridium.fox.sys;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.baja.naming.BHost;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.user.BUser;

public class BFoxClientConnection
  extends BComponent
{
  /** A party that uses the connection; told when it opens and closes, if it cares. */
  public interface Interest
  {
    default void clientOpened() { }
    default void clientClosed() { }
    default void serverOpened() { }
    default void serverClosed() { }
  }

  public static final Property address = newProperty(0, "localhost", null);
  public String getAddress() { return getString(address); }

  public static final Property port = newProperty(0, 1911, null);
  public int getPort() { return getInt(port); }
  public void setPort(int v) { setInt(port, v, null); }

  public static final Property useFoxs = newProperty(0, false, null);
  public boolean getUseFoxs() { return getBoolean(useFoxs); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BFoxClientConnection.class);

  public BHost getRemoteHost() { return BHost.make(getAddress()); }

  /** Stand-in control: the remote station's user that sessions opened from now on log on as. */
  public void setUser(BUser user) { this.user = user; }

  /** Connects now if not connected (one attempt, no retry) and registers the interest. */
  public synchronized void engageNoRetry(Interest interest)
    throws Exception
  {
    if (session == null) session = FoxServer.connect(getAddress(), getPort(), user);
    if (interests.add(interest)) interest.clientOpened();
  }

  public boolean isEngaged(Interest interest) { return interests.contains(interest); }

  /** Removes the interest; the connection closes when no interest is left. */
  public synchronized void disengage(Interest interest)
  {
    if (!interests.remove(interest)) return;
    interest.clientClosed();
    if (interests.isEmpty() && session != null)
    {
      session.close();
      session = null;
    }
  }

  public synchronized boolean isConnected() { return session != null; }

  /** The channels of the open session. */
  public synchronized FoxChannelRegistry getChannels()
  {
    if (session == null) throw new IllegalStateException("Not connected to " + getAddress() + ":" + getPort());
    return session.channels;
  }

  private FoxServer.Session session;
  private volatile BUser user;
  private final Set<Interest> interests = new CopyOnWriteArraySet<>();
}
