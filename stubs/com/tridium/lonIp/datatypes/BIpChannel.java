/* Stand-in for the LON/IP driver's channel: its member table, and the statusResponse topic that brings a member's status text. */
package com.tridium.lonIp.datatypes;

import javax.baja.sys.*;
import javax.baja.util.BFolder;

public class BIpChannel
  extends BComponent
{
  public static final Property memberTable = newProperty(0, new BFolder(), null);
  public BFolder getMemberTable() { return (BFolder)get(memberTable); }

  public static final Topic statusResponse = newTopic(0, null);

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BIpChannel.class);
}
