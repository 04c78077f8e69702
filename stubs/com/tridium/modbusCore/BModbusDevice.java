/* Stand-in for the Modbus core driver's device: its Modbus address on the network. */
package com.tridium.modbusCore;

import javax.baja.driver.BDevice;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BModbusDevice
  extends BDevice
{
  public static final Property deviceAddress = newProperty(0, 1, null);

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BModbusDevice.class);
}
