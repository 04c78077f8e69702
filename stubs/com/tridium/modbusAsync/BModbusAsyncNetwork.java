/* Stand-in for the Modbus async driver's network: a device network of Modbus async devices. */
package com.tridium.modbusAsync;

import javax.baja.driver.BDeviceFolder;
import javax.baja.driver.BDeviceNetwork;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BModbusAsyncNetwork
  extends BDeviceNetwork
{
  public Type getDeviceType() { return BModbusAsyncDevice.TYPE; }
  public Type getDeviceFolderType() { return BDeviceFolder.TYPE; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BModbusAsyncNetwork.class);
}
