/*
 * Builds the query path that starts a scan on one adapter and flags it as a state change.
 * ScanResultsMessage is the separate request for the results, using the same adapter parameter.
 */
package com.tridium.platwifi.daemon.message;

import com.tridium.net.HttpUtil;
import com.tridium.platform.daemon.message.XmlResponseMessage;

public class ScanMessage
  extends XmlResponseMessage
{
  ////////////////////////////////////////////////////////////////
  // Constructors
  ////////////////////////////////////////////////////////////////

  public ScanMessage(String adapter)
  {
    path = new StringBuffer("qnxwifi?scan=true");
    // The adapter is URL encoded, so "wlan0" gives qnxwifi?scan=true&adapter=wlan0.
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
   * Returns true, unlike ScanResultsMessage, which keeps the inherited answer.
   */
  public boolean isStateChangeMessage() { return true; }

////////////////////////////////////////////////////////////////
// Attributes
////////////////////////////////////////////////////////////////

  private StringBuffer path;
}
