/*
 * Builds the fixed query path that asks for the country list; with no parameters, every call
 * returns identical text.
 */
package com.tridium.platwifi.daemon.message;

import com.tridium.platform.daemon.message.XmlResponseMessage;

public class GetCountryListMessage
  extends XmlResponseMessage
{
  ////////////////////////////////////////////////////////////////
  // Constructors
  ////////////////////////////////////////////////////////////////

  public GetCountryListMessage()
  {
  }
////////////////////////////////////////////////////////////////
// Methods
////////////////////////////////////////////////////////////////

  public String getMessageString()
  {
    // A fresh buffer is made on each call and stored in sb, but only its string form is returned.
    sb = new StringBuffer("qnxwifi?sendCountryList=true");
    return sb.toString();
  }

////////////////////////////////////////////////////////////////
// Attributes
////////////////////////////////////////////////////////////////
  private StringBuffer sb;
}
