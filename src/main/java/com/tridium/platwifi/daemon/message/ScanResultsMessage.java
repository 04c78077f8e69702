/*
 * Builds the query path that asks for the results of a scan on one adapter. The path is set in the
 * constructor and not flagged as a state change.
 */
package com.tridium.platwifi.daemon.message;

import com.tridium.net.HttpUtil;
import com.tridium.platform.daemon.message.XmlResponseMessage;

public class ScanResultsMessage
  extends XmlResponseMessage
{
  ////////////////////////////////////////////////////////////////
  // Constructors
  ////////////////////////////////////////////////////////////////

  public ScanResultsMessage(String adapter)
  {
    path = new StringBuffer("qnxwifi?scanResults=true");
    // The adapter is URL encoded, so "wlan0" gives qnxwifi?scanResults=true&adapter=wlan0.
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
