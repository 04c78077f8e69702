/*
 * Stand-in for the host's station-to-station channel: one named conversation within a session.
 * The same class serves both ends: the client end sends a command with a body through the session
 * (call) and the station end answers it (answer). Bodies are bytes, as on the wire.
 */
package com.tridium.fox.sys;

import javax.baja.sys.BObject;
import javax.baja.sys.BStation;
import javax.baja.sys.BasicContext;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BFoxChannel
  extends BObject
{
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BFoxChannel.class);

  /** The channel's name within a session. */
  public abstract String getChannelName();

  /** Client end: sends the command to the station end of this channel and returns its answer. */
  protected byte[] call(String command, byte[] body)
    throws Exception
  {
    if (session == null) throw new IllegalStateException("Channel " + getChannelName() + " is not connected");
    return session.send(getChannelName(), command, body.clone());
  }

  /** Station end: answers a command that the client end sent. */
  protected abstract byte[] answer(String command, byte[] body)
    throws Exception;

  /** The station whose end this is (station end only). */
  protected BStation getServerStation() { return station; }

  /** The context of the user that the session logged on as. */
  protected Context getSessionContext() { return new BasicContext(session.user); }

  FoxServer.Session session;
  BStation station;
}
