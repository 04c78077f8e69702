/*
 * Stand-in for the Modbus core driver's device manager: Modbus devices with the common columns
 * (name, status, device address) followed by the columns the driver's model adds; new devices
 * are the driver's device instances.
 */
package com.tridium.modbusCore.ui;

import java.util.ArrayList;
import java.util.List;

import javax.baja.driver.BDevice;
import javax.baja.driver.ui.device.BDeviceManager;
import javax.baja.driver.ui.device.DeviceModel;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrTypeInfo;

import com.tridium.modbusCore.BModbusDevice;

public abstract class BModbusDeviceManager
  extends BDeviceManager
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BModbusDeviceManager.class);

  public abstract class ModbusModel
    extends DeviceModel
  {
    public ModbusModel(BModbusDeviceManager manager) { super(manager); }

    protected MgrColumn[] makeColumns()
    {
      List<MgrColumn> cols = new ArrayList<>();
      cols.add(new MgrColumn.Name());
      cols.add(new MgrColumn.Prop(BDevice.status, 0));
      cols.add(new MgrColumn.Prop(BModbusDevice.deviceAddress, MgrColumn.EDITABLE));
      addCustomModbusColumns(cols);
      return cols.toArray(new MgrColumn[0]);
    }

    public void addCustomModbusColumns(List<MgrColumn> cols) { }

    protected abstract BModbusDevice getModbusDeviceInstance();

    public Type[] getIncludeTypes() { return new Type[] { BModbusDevice.TYPE }; }

    public BComponent newInstance(MgrTypeInfo type) { return getModbusDeviceInstance(); }
  }
}
