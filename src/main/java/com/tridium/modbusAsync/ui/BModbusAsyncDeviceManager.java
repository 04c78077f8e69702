/*
 * Workbench device manager for async Modbus devices, built on the core Modbus device manager.
 * makeModel supplies an inner model whose overrides give the device type offered for new rows,
 * three extra property columns and a fresh async device instance.
 */
package com.tridium.modbusAsync.ui;

import com.tridium.modbusAsync.BModbusAsyncDevice;
import com.tridium.modbusCore.BModbusDevice;
import com.tridium.modbusCore.ui.BModbusDeviceManager;

import java.util.List;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrModel;
import javax.baja.workbench.mgr.MgrTypeInfo;

public class BModbusAsyncDeviceManager extends BModbusDeviceManager
{
/*-
 class BModbusAsyncDeviceManager
 {
 }
 -*/

  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
  /*@ $com.tridium.modbusAsync.ui.BModbusAsyncDeviceManager(2450729965)1.0$ @*/

  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BModbusAsyncDeviceManager.class);

  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/


  public class ModbusAsyncModel extends ModbusModel
  {
    ModbusAsyncModel(BModbusAsyncDeviceManager manager)
    {
      super(manager);
    }

    /**
     * Only BModbusAsyncDevice is offered as a type for new devices.
     */
    public MgrTypeInfo[] getNewTypes()
    {
      return MgrTypeInfo.makeArray(BModbusAsyncDevice.TYPE);
    }
    
    /**
     * Appends to the caller's list, after whatever columns it already holds; all three columns use
     * the same flags value.
     */
    public void addCustomModbusColumns( List<MgrColumn> cols )
    {
      cols.add(new MgrColumn.Prop(BModbusAsyncDevice.pollFrequency, 3));      
      cols.add(new MgrColumn.Prop(BModbusAsyncDevice.pingAddress, 3));  
      cols.add(new MgrColumn.Prop(BModbusAsyncDevice.pingAddressDataType, 3));
    }
    
    /**
     * Builds a new device object on each call rather than sharing one.
     */
    protected BModbusDevice getModbusDeviceInstance()
    {
      return new BModbusAsyncDevice();
    }   
  }
  
  
  /**
   * Passes this manager into the model it builds.
   */
  protected MgrModel makeModel()
  {
    return new ModbusAsyncModel(this);
  }  
}
