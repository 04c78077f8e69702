/* Stand-in for the DDF framework's device id: names the device's ping request type. */
package com.tridium.ddf.identify;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BDdfDeviceId
  extends BDdfIdParams
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDdfDeviceId.class);

  public abstract Type getPingRequestType();
}
