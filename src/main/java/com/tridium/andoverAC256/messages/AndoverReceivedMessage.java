package com.tridium.andoverAC256.messages;

import com.tridium.andoverAC256.enums.BAndoverPromptEnum;
import com.tridium.basicdriver.message.ReceivedMessage;

import javax.baja.nre.util.ByteArrayUtil;
import javax.baja.nre.util.IntHashMap;
import javax.baja.util.Lexicon;

/**
 * AndoverReceivedMessage
 *
 */

public class AndoverReceivedMessage extends ReceivedMessage
 implements AndoverMessageConst
{
  public AndoverReceivedMessage() {
    this.byteData = null;
  }

  public AndoverReceivedMessage( byte[] data )
  {
    message = new String(data);
    byteData = data;
    checkPrompt();
    isError();
  }

  public AndoverReceivedMessage( String data ){
    message = data;
    byteData = data.getBytes();
    checkPrompt();
    isError();
  }

  public AndoverReceivedMessage(byte[] data, boolean consoleMode)
  {
    message = new String(data);
    byteData = data;
  }

  public String getMessage()
  {
    return message;
  }

  public BAndoverPromptEnum getPrompt()
  {
    if( prompt == null )
      checkPrompt();
    return prompt;
  }

  // Convert this message and data to a string for debugging
  public String toDebugString()
  {
    StringBuffer sb = new StringBuffer();
    sb.append("0x");
    sb.append(ByteArrayUtil.toHexString(byteData));
    return sb.toString();
  }

  // Retrieve the prompt, if one is found in the message.
  private void checkPrompt()
  {
    if( message.indexOf("Bad Reload Block") != -1 )
    {
      prompt = BAndoverPromptEnum.Reloading;
      return;
    }
    // First see if there is a plain "R>" prompt in the message.
    else if( message.indexOf("R>") != -1 )
    {
      domain = 0;     // This was not a real domain prompt
      prompt = BAndoverPromptEnum.RPrompt;
      return;
    }
    else if( message.indexOf("P>") != -1 )
    {
      domain = 0;     // This was not a real domain prompt
      prompt = BAndoverPromptEnum.PPrompt;
      return;
    }
    if (message.endsWith("?") )
    {
      prompt = BAndoverPromptEnum.QueryMode;
      return;
    }

    // Next see if there is a domain prompt "RnnnnNN>" on the last line.
    int promptStart = message.lastIndexOf("\n") + 1;
    try
    {
      // Skip an extra newline before the prompt
      if( message.charAt(promptStart) == '\n' ) promptStart++;
      // Now, look for a prompt starting with "R"
      if( message.charAt(promptStart) == 'R' )
      {
        // Look for just "R>"
        if( message.charAt(promptStart + 1) == '>' )
          domain = 0;
        else
        {
          String domainString = message.substring(promptStart + 2,
                                              message.indexOf(">"));
          // Look for an R with a domain number
          domain = Integer.parseInt(domainString,10);
         }
        prompt = BAndoverPromptEnum.RPrompt;
        return;
      }   //  message.charAt( promptStart ) == 'R'
    }
    catch( StringIndexOutOfBoundsException e )
    {
      System.out.println("WARNING: unknown message:" + ByteArrayUtil.toHexString(message.getBytes()));
    }

    // If no prompt was found, then it's an unknown prompt.
    prompt = BAndoverPromptEnum.UnknownPrompt;
  }

  public boolean  isError()
  {
    if (message.length() == 0) {
      return true;
    }
    String resp = new String(message);
    // Create a string containing the characters of the response message.

    int bellCharPosition = resp.indexOf("\u0007"); // Look for a "bell" character.
    if( bellCharPosition != -1 )
    {
      // A "P>" prompt in the message means it is not treated as an error.
      if( resp.indexOf("P>") != -1 )
      {
        return false;
      }
      // Extract the error text message returned in the message.
      errorMsg = resp.substring(0,bellCharPosition);
      int startPosition = errorMsg.indexOf("?");
      int endPosition = errorMsg.indexOf("?",startPosition+1);
      // Text between question marks is returned.

      String errorString;
      try
      {
        errorString = errorMsg.substring( startPosition + 1, endPosition ).trim();
      }
      catch(StringIndexOutOfBoundsException e)
      {
        exceptionCode = 24;
        return true;
      }

      if( errorString.equalsIgnoreCase("Access Denied") )
      {
        exceptionCode = 2;
      }
      else if( errorString.equalsIgnoreCase("Ambiguous Keyword") )
      {
        exceptionCode = 3;
      }
      else if( errorString.equalsIgnoreCase("Bad Number") )
      {
        exceptionCode = 4;
      }
      else if( errorString.equalsIgnoreCase("Bad Reload Block") )
      {
        exceptionCode = 5;
      }
      else if( errorString.equalsIgnoreCase("Binary Operator Expected") )
      {
        exceptionCode = 6;
      }
      else if( errorString.equalsIgnoreCase("Duplicate Symbol Assignment") )
      {
        exceptionCode = 7;
      }
      else if( errorString.equalsIgnoreCase("Entry Out of Range") )
      {
        exceptionCode = 8;
      }
      else if( errorString.equalsIgnoreCase("Expression too Complex") )
      {
        exceptionCode = 9;
      }
      else if( errorString.equalsIgnoreCase("Invalid Drum Number") )
      {
        exceptionCode = 10;
      }
      else if( errorString.equalsIgnoreCase("Invalid Keyword") )
      {
        exceptionCode = 11;
      }
      else if( errorString.equalsIgnoreCase("Invalid Line Number") )
      {
        exceptionCode = 12;
      }
      else if( errorString.equalsIgnoreCase("Invalid Symbol") )
      {
        exceptionCode = 13;
      }
      else if( errorString.equalsIgnoreCase("Invalid Variable") )
      {
        exceptionCode = 14;
      }
      else if( errorString.equalsIgnoreCase("Line Lost") )
      {
        exceptionCode = 15;
      }
      else if( errorString.equalsIgnoreCase("Program Area Full") )
      {
        exceptionCode = 16;
      }
      else if( errorString.equalsIgnoreCase("Required Entry Missing") )
      {
        exceptionCode = 17;
      }
      else if( errorString.equalsIgnoreCase("Syntax Error") )
      {
        exceptionCode = 18;
      }
      else if( errorString.equalsIgnoreCase("Variable Out of Range") )
      {
        exceptionCode = 19;
      }
      else if( errorString.equalsIgnoreCase("Variable or Unary Operator Expected") )
      {
        exceptionCode = 20;
      }
      else if( errorString.equalsIgnoreCase("System Error") )
      {
        exceptionCode = 21;
      }
      else if( errorString.equalsIgnoreCase("THERE IS NO LCU ATTACHED") )
      {
        exceptionCode = 22;
      }
      else if( errorString.startsWith("Non-existent L") )
      {
        exceptionCode = 22;
      }
      else
      {
        exceptionCode = 24;
      }
      return true;
    }
    else
    {
      if (resp.indexOf("P>") != -1)
      {
        errorMsg = "";
        return false;
      }
      if (resp.indexOf("R>") != -1)
      {
        errorMsg = "";
        return false;
      }
      int lastR = resp.lastIndexOf("\nR");
      if (lastR == -1)
      {
        errorMsg = "missing or invalid prompt";
        return true;
      }
      int endPrompt = resp.indexOf(">",lastR);
      if (endPrompt == -1)
      {
        errorMsg = "missing or invalid prompt";
        return true;
      }
    }
    // Any exception code already set counts as an error.
    return (exceptionCode != 0);
  }

  public String getErrorMsg()
  {
    return errorMsg;
  }

  public void setErrorMsg( String errmessage )
  {
    errorMsg = errmessage;
  }

  public int getExceptionCode()
  {
    return exceptionCode;
  }

  public void setExceptionCode( int code )
  {
    exceptionCode = code;
  }

  public int getDomain(){
    return domain;
  }

  public void setDomain( int domain ){
    this.domain = domain;
  }

  public String getError()
  {
    String s = (String)errMap.get(exceptionCode);
    if (s != null) return s;
    return ("Unknown AC256 error:" + exceptionCode);
  }

  private static final IntHashMap errMap = new IntHashMap();
  private static Lexicon lex = Lexicon.make("andoverAC256");
  static {
    errMap.put(24, lex.getText("errAc256.unknownError"));
    errMap.put(2, lex.getText("errAc256.accessDenied"));
    errMap.put(3, lex.getText("errAc256.ambiguousKeyword"));
    errMap.put(4, lex.getText("errAc256.badNumber"));
    errMap.put(5, lex.getText("errAc256.badReloadBlock"));
    errMap.put(6, lex.getText("errAc256.binaryOperatorExpected"));
    errMap.put(7, lex.getText("errAc256.duplicateSymbolAssignment"));
    errMap.put(8, lex.getText("errAc256.entryOutOfRange"));
    errMap.put(9, lex.getText("errAc256.expressionTooComplex"));
    errMap.put(10, lex.getText("errAc256.invalidDrumNumber"));
    errMap.put(11, lex.getText("errAc256.invalidKeyword"));
    errMap.put(12, lex.getText("errAc256.invalidLineNumber"));
    errMap.put(13, lex.getText("errAc256.invalidSymbol"));
    errMap.put(14, lex.getText("errAc256.invalidVariable"));
    errMap.put(15, lex.getText("errAc256.lineLost"));
    errMap.put(16, lex.getText("errAc256.programAreaFull"));
    errMap.put(17, lex.getText("errAc256.requiredEntryMissing"));
    errMap.put(18, lex.getText("errAc256.syntaxError"));
    errMap.put(19, lex.getText("errAc256.variableOutOfRange"));
    errMap.put(20, lex.getText("errAc256.variableOrUnaryOperatorExpected"));
    errMap.put(21, lex.getText("errAc256.systemError"));
    errMap.put(22, lex.getText("errAc256.missingLcu"));
  }

  public String message;
  public BAndoverPromptEnum prompt;
  public int exceptionCode;
  public int domain;
  public String errorMsg;

  private byte[] byteData;
}
