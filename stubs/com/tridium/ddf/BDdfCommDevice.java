/* Stand-in for the DDF framework's device that owns its communicator (its "communicator" slot). */
package com.tridium.ddf;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BDdfCommDevice
  extends BDdfDevice
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDdfCommDevice.class);
}
