/* Stand-in for the DDF framework's device folder. */
package com.tridium.ddf;

import javax.baja.driver.BDeviceFolder;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BDdfDeviceFolder
  extends BDeviceFolder
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDdfDeviceFolder.class);
}
