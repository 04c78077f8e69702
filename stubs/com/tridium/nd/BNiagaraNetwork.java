/* Stand-in for the host's network of remote stations: the parent of the station devices. */
package com.tridium.nd;

import javax.baja.driver.BDeviceFolder;
import javax.baja.driver.BDeviceNetwork;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BNiagaraNetwork
  extends BDeviceNetwork
{
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNiagaraNetwork.class);

  public Type getDeviceType() { return BNiagaraStation.TYPE; }
  public Type getDeviceFolderType() { return BDeviceFolder.TYPE; }
}
