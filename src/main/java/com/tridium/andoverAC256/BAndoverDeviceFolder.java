/*
 * Device folder type for the Andover network that only registers its own Type; the network accepts
 * it as a child for grouping devices.
 */
package com.tridium.andoverAC256;

import javax.baja.driver.BDeviceFolder;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BAndoverDeviceFolder 
  extends BDeviceFolder
{

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType( BAndoverDeviceFolder.class );
}
