/*
 * Stand-in for the basic driver's unsolicited receive handler: the network child that the comm
 * hands each unsolicited message to.
 */
package com.tridium.basicdriver.util;

import com.tridium.basicdriver.message.ReceivedMessage;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BBasicUnsolicitedReceive
  extends BComponent
{
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBasicUnsolicitedReceive.class);

  public void routeUnsolicitedMessage(ReceivedMessage msg) { processUnsolicitedMessage(msg); }

  protected void processUnsolicitedMessage(ReceivedMessage msg) {}
}
