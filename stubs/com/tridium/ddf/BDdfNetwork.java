/* Stand-in for the DDF framework's device network: a device network whose folders are DDF device folders. */
package com.tridium.ddf;

import javax.baja.driver.BDeviceNetwork;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BDdfNetwork
  extends BDeviceNetwork
  implements IDdfFacetConst
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDdfNetwork.class);

  public Type getDeviceFolderType() { return BDdfDeviceFolder.TYPE; }
}
