/*
 * Stand-in for the host's platform daemon request whose reply is XML: the message gives its
 * request string (path and query); a state-change message is sent as a POST, any other as a GET.
 * BDaemonSession.sendMessage sends it and hands back the parsed reply.
 */
package com.tridium.platform.daemon.message;

public abstract class XmlResponseMessage
{
  public abstract String getMessageString();

  public boolean isStateChangeMessage() { return false; }
}
