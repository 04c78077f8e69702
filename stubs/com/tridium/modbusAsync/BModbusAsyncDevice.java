/* Stand-in for the Modbus async driver's device: its poll frequency and the address (and its data type) it is pinged at. */
package com.tridium.modbusAsync;

import com.tridium.modbusCore.BModbusDataType;
import com.tridium.modbusCore.BModbusDevice;

import javax.baja.driver.util.BPollFrequency;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BModbusAsyncDevice
  extends BModbusDevice
{
  public static final Property pollFrequency = newProperty(0, BPollFrequency.DEFAULT, null);
  public static final Property pingAddress = newProperty(0, 0, null);
  public static final Property pingAddressDataType = newProperty(0, BModbusDataType.DEFAULT, null);

  public Type getNetworkType() { return BModbusAsyncNetwork.TYPE; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BModbusAsyncDevice.class);
}
