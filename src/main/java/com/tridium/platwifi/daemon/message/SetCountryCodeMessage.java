/*
 * Builds the query path that sets the country code, marked as a state change. The whole path is
 * fixed at construction.
 */
package com.tridium.platwifi.daemon.message;

import com.tridium.platform.daemon.message.XmlResponseMessage;

public class SetCountryCodeMessage
  extends XmlResponseMessage
{
  ////////////////////////////////////////////////////////////////
  // Constructors
  ////////////////////////////////////////////////////////////////

  public SetCountryCodeMessage(String cc)
  {
    // cc follows "=" directly, with no "&" pair and no URL encoding, so "US" gives
    // qnxwifi?setCountryCode=US.
    path = new StringBuffer("qnxwifi?setCountryCode=").append(cc);
  }

////////////////////////////////////////////////////////////////
// Methods
////////////////////////////////////////////////////////////////

  public String getMessageString()
  {
    return path.toString();
  }

  /**
   * Returns true instead of the inherited answer.
   */
  public boolean isStateChangeMessage() { return true; }

////////////////////////////////////////////////////////////////
// Attributes
////////////////////////////////////////////////////////////////

  private StringBuffer path;
}
