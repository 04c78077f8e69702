package com.tridium.andoverAC256.messages;

import com.tridium.andoverAC256.enums.BAndoverPromptEnum;
import com.tridium.basicdriver.message.Message;
import com.tridium.basicdriver.message.ReceivedMessage;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.OutputStream;

/**
 * AndoverMessage
 *
 */

public class AndoverMessage
  extends Message
  implements AndoverMessageConst
{
  public void write(OutputStream out)
    throws IOException
  {
    try
    {
      // Bytes go out one at a time with a 20 ms pause each, so a 10-byte command takes about 200
      // ms. An IOException or interrupt ends the send and is thrown to the caller, leaving the
      // remaining bytes unsent; the interrupt flag is kept set.
      byte[] bytes = getByteArray();
      for (int i = 0; i < bytes.length; i++)
      {
        out.write(bytes[i]);
         // Pause before sending the next character.
        Thread.sleep(20);
      }
    }
    catch (InterruptedException ie)
    {
      Thread.currentThread().interrupt();
      throw new InterruptedIOException("send interrupted");
    }
  }

  // Get the data in an array of bytes.
  // These bytes need to be sent to the modules.
  public byte[] getByteArray()
  {
       // The default request is a bare newline.
       return "\n".getBytes();
 }

  public int getCurrentDomain()
  {
    return domain;
  }

  // Pick the response class from the prompt and this request's message type.
  public Message toResponse(ReceivedMessage resp)
  {
    // resp must be an AndoverReceivedMessage, or the cast throws ClassCastException.
    AndoverReceivedMessage receivedMessage = (AndoverReceivedMessage)resp;
    if ( receivedMessage.getPrompt() == BAndoverPromptEnum.RPrompt )
    {
      if( messageType == 13 )
      {
        return new AndoverStringResponse( receivedMessage.getMessage() );
      }
      if( messageType == 4 )
      {
        return new AndoverDataResponse( receivedMessage.getMessage() );
      }
      if( messageType == 1 )
      {
        return new AndoverStatusResponse( receivedMessage.getMessage() );
      }
      if( messageType == 5 ||
          messageType == 8 ||
          messageType == 6)
      {
        return new AndoverStringResponse( receivedMessage.getMessage() );
      }
      if( messageType == 9 )
      {
        return new AndoverGetIOPointsResponse( receivedMessage.getMessage() );
      }
      if( messageType == 10 )
      {
        return new AndoverGetSystemTablePointsResponse( receivedMessage.getMessage() );
      }
      if( messageType == 11 )
      {
        return new AndoverGetFlagPointsResponse( receivedMessage.getMessage() );
      }
      // 12 is the default messageType, so a request that never sets one is read as a string
      // response.
      if( messageType == 12 )
      {
        return new AndoverStringResponse( receivedMessage.getMessage() );
      }
    }
    if ( receivedMessage.getPrompt() == BAndoverPromptEnum.Reloading )
    {
      return new AndoverStringResponse( receivedMessage.getMessage() );
    }
    if ( receivedMessage.getPrompt() == BAndoverPromptEnum.QueryMode )
    {
      // In query mode only type 1 gets a status response; every other type is kept as a string.
      if( messageType == 1 )
      {
        return new AndoverStatusResponse( receivedMessage.getMessage() );
      }
      else
      {
        return new AndoverStringResponse( receivedMessage.getMessage() );
      }
    }
    if ( receivedMessage.getPrompt() == BAndoverPromptEnum.PPrompt )
    {
      return new AndoverStringResponse( receivedMessage.getMessage() );
    }
    // An unrecognized prompt, or an R prompt with an unmapped type, returns the received message
    // itself.
    return receivedMessage;
  }

// Data used to send messages to module
  public int messageType = 12;
  public String commandString;
  public int domain;
  public boolean isGetUserFlagPoints;
  public boolean isGetSystemFlagPoints;

  //for debugging purposes - child classes should overload this method
  public void dataToString(StringBuffer sb){
  }
}
