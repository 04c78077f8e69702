/*
 * Builds the query path that asks for the channel list, optionally narrowed to one country code.
 * Unlike most sibling messages, it assembles the string inside getMessageString on every call
 * rather than in the constructor.
 */
package com.tridium.platwifi.daemon.message;

import com.tridium.platform.daemon.message.XmlResponseMessage;

public class GetChannelListMessage
  extends XmlResponseMessage
{
  ////////////////////////////////////////////////////////////////
  // Constructors
  ////////////////////////////////////////////////////////////////

  public GetChannelListMessage()
  {
  }

  public GetChannelListMessage(String countryCode)
  {
    this.cc = countryCode;
  }
////////////////////////////////////////////////////////////////
// Methods
////////////////////////////////////////////////////////////////

  public String getMessageString()
  {
    sb = new StringBuffer("qnxwifi?sendChannelList=true");
    // An empty cc, the default kept by the no-argument constructor, leaves the parameter off. "US"
    // gives qnxwifi?sendChannelList=true&cc=US, with the code appended unencoded.
    if (!"".equals(cc))
      sb.append("&cc=").append(cc);
    return sb.toString();
  }

////////////////////////////////////////////////////////////////
// Attributes
////////////////////////////////////////////////////////////////
  
  private StringBuffer sb;
  private String cc = ""; //country code
}
