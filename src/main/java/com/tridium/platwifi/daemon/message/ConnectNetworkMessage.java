/*
 * Builds the query path that asks for a wireless network to be joined on a given adapter, and
 * marks the request as one that changes state. The path is assembled once in the constructor, and
 * each getMessageString call returns that same text.
 */
package com.tridium.platwifi.daemon.message;

import com.tridium.net.HttpUtil;
import com.tridium.platform.daemon.message.XmlResponseMessage;

public class ConnectNetworkMessage
  extends XmlResponseMessage
{
  ////////////////////////////////////////////////////////////////
  // Constructors
  ////////////////////////////////////////////////////////////////

  public ConnectNetworkMessage(String adapter, String networkId)
  {
    path = new StringBuffer("qnxwifi?connectToNetwork=true");
    // Both values go through HttpUtil.encodeUrl before being appended. For example, adapter
    // "wlan0" and network id "3" give qnxwifi?connectToNetwork=true&adapter=wlan0&network_id=3.
    path.append("&adapter=").append(HttpUtil.encodeUrl(adapter));
    path.append("&network_id=").append(HttpUtil.encodeUrl(networkId));
  }

////////////////////////////////////////////////////////////////
// Methods
////////////////////////////////////////////////////////////////

  public String getMessageString()
  {
    return path.toString();
  }

  /**
   * Returns true instead of the inherited answer. The status and scan-results messages keep the
   * inherited one.
   */
  public boolean isStateChangeMessage() { return true; }

////////////////////////////////////////////////////////////////
// Attributes
////////////////////////////////////////////////////////////////

  private StringBuffer path;
}
