/*
 * Stand-in for the basic driver's received message: a message framed by the receiver; an
 * unsolicited one goes to the network's unsolicited handler instead of the waiting request.
 */
package com.tridium.basicdriver.message;

public class ReceivedMessage
  extends Message
{
  public boolean isUnsolicited() { return unsolicited; }
  public void setUnsolicited(boolean v) { unsolicited = v; }

  private boolean unsolicited;
}
