/*
 * Wraps a caller-supplied command string and message type as an outgoing request. getByteArray
 * sends the string's bytes in the platform default charset with no terminator added.
 */
package com.tridium.andoverAC256.messages;

/**
 * AndoverGenericRequest
 *
 */

public class AndoverGenericRequest
  extends AndoverMessage
{

  public AndoverGenericRequest( String commandString, int messageType )
  {
    this.commandString = commandString;
    this.messageType = messageType;
  }

  public final byte[] getByteArray()
  {
    return commandString.getBytes();
  }

  public String toString()
  {
    if( commandString.endsWith("\n"))
    {
      return "AndoverGenericRequest: " + commandString;
    }
    else
    {
      return commandString + "\n";
    }
  }
}
