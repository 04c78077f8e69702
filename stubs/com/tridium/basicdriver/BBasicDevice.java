/*
 * Stand-in for the basic driver's device: a device under a basic network, pinged by the network's
 * ping monitor (doPing, pingOk, pingFail as the host device has them).
 */
package com.tridium.basicdriver;

import javax.baja.driver.BDevice;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BBasicDevice
  extends BDevice
{
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBasicDevice.class);
}
