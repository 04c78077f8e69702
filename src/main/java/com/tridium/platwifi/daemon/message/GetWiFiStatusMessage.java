/*
 * Builds the query path that asks for the wireless status of one adapter, fixed in the
 * constructor. It does not override isStateChangeMessage, so it keeps the answer inherited from
 * XmlResponseMessage.
 */
package com.tridium.platwifi.daemon.message;

import com.tridium.net.HttpUtil;
import com.tridium.platform.daemon.message.XmlResponseMessage;

public class GetWiFiStatusMessage
  extends XmlResponseMessage
{
  ////////////////////////////////////////////////////////////////
  // Constructors
  ////////////////////////////////////////////////////////////////

  public GetWiFiStatusMessage(String adapter)
  {
    path = new StringBuffer("qnxwifi?sendStatus=true");
    // The adapter is URL encoded first, so "wlan0" yields qnxwifi?sendStatus=true&adapter=wlan0.
    path.append("&adapter=").append(HttpUtil.encodeUrl(adapter));
  }

////////////////////////////////////////////////////////////////
// Methods
////////////////////////////////////////////////////////////////

  public String getMessageString()
  {
    return path.toString();
  }

////////////////////////////////////////////////////////////////
// Attributes
////////////////////////////////////////////////////////////////

  private StringBuffer path;
}
