/*
 * Builds the query path that sets the SAP timeout from an int and marks it as a state change. The
 * text is fixed in the constructor.
 */
package com.tridium.platwifi.daemon.message;

import com.tridium.platform.daemon.message.XmlResponseMessage;

public class SetSapTimeoutMessage
  extends XmlResponseMessage
{
  ////////////////////////////////////////////////////////////////
  // Constructors
  ////////////////////////////////////////////////////////////////

  public SetSapTimeoutMessage(int timeout)
  {
    // StringBuffer.append(int) writes the value in decimal, so 300 gives qnxwifi?setSapTimeout=300
    // and -5 gives setSapTimeout=-5. No range check is made here.
    path = new StringBuffer("qnxwifi?setSapTimeout=").append(timeout);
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
