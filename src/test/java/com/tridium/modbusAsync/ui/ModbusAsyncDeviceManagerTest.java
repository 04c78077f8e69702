/*
 * Loads the Modbus async device manager, taken as the first agent on the network type, over a
 * network with one device whose ping address is 40. It checks the model's six column names and
 * that the ping address shows in the table, then answers OK to the new command and expects a
 * second device both among the network's children and in the table.
 */
package com.tridium.modbusAsync.ui;

import static org.junit.Assert.*;

import com.tridium.modbusAsync.BModbusAsyncDevice;
import com.tridium.modbusAsync.BModbusAsyncNetwork;

import javax.baja.sys.BInteger;
import javax.baja.sys.Sys;
import javax.baja.ui.BDialog;
import javax.baja.workbench.mgr.BMgrTable;
import javax.baja.workbench.mgr.MgrColumn;

import org.junit.Test;

/** MB1: the Modbus async device manager shows the async device's columns and creates async devices. */
public class ModbusAsyncDeviceManagerTest
{
  @Test public void mb1ColumnsAndNewDevice() throws Exception
  {
    BModbusAsyncNetwork net = new BModbusAsyncNetwork();
    BModbusAsyncDevice dev = new BModbusAsyncDevice();
    dev.set(BModbusAsyncDevice.pingAddress, BInteger.make(40));
    net.add("dev", dev);
    BModbusAsyncDeviceManager mgr = (BModbusAsyncDeviceManager)Sys.getType("modbusAsync:ModbusAsyncNetwork").getAgents().get(0).getInstance();
    mgr.loadValue(net, null);
    MgrColumn[] cols = mgr.getModel().getColumns();
    String[] names = new String[cols.length];
    for (int i = 0; i < cols.length; i++) names[i] = cols[i].getDisplayName();
    assertArrayEquals(new String[] { "Name", "status", "deviceAddress", "pollFrequency", "pingAddress", "pingAddressDataType" }, names);
    BMgrTable table = mgr.getModel().getTable();
    // Column 4 is pingAddress, so the device's 40 shows in row 0 there.
    assertEquals(BInteger.make(40), table.getValueAt(0, 4));

    BDialog.answer(BDialog.OK);
    mgr.getController().newCommand.invoke();
    assertEquals(2, net.getChildren(BModbusAsyncDevice.class).length);
    assertEquals(2, table.getRowCount());
  }
}
