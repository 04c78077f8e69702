/*
 * Builds the query path that asks for an adapter to leave its current wireless network, flagged as
 * a state change. The path is fixed in the constructor and returned as is on each call.
 */
package com.tridium.platwifi.daemon.message;

import com.tridium.net.HttpUtil;
import com.tridium.platform.daemon.message.XmlResponseMessage;

public class DisconnectNetworkMessage
  extends XmlResponseMessage
{
  ////////////////////////////////////////////////////////////////
  // Constructors
  ////////////////////////////////////////////////////////////////

  public DisconnectNetworkMessage(String adapter)
  {
    path = new StringBuffer("qnxwifi?disconnectFromNetwork=true");
    // The adapter is URL encoded, so "wlan0" gives
    // qnxwifi?disconnectFromNetwork=true&adapter=wlan0.
    path.append("&adapter=").append(HttpUtil.encodeUrl(adapter));
  }
////////////////////////////////////////////////////////////////
// Methods
////////////////////////////////////////////////////////////////

  public String getMessageString()
  {
    return path.toString();
  }

  /**
   * Overrides the inherited answer with true, like connect and scan.
   */
  public boolean isStateChangeMessage() { return true; }

////////////////////////////////////////////////////////////////
// Attributes
////////////////////////////////////////////////////////////////

  private StringBuffer path;
}
