/*
 * Stand-in for the basic driver's proxy extension: the driver proxy extension whose read callbacks
 * (readSubscribed/readUnsubscribed) and write callback (write) a basic driver implements.
 */
package com.tridium.basicdriver.point;

import javax.baja.driver.point.BProxyExt;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BBasicProxyExt
  extends BProxyExt
{
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBasicProxyExt.class);
}
