package com.tridium.snmpMigrator;

import static org.junit.Assert.*;

import com.tridium.snmp.BSnmpNetwork;

import java.io.File;
import java.nio.file.Files;

import javax.baja.migration.BogMigrator;
import javax.baja.sys.BComponent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * SN3: a saved station of the old SNMP version migrates with the converter: old integer port slots
 * become the network's server ports, absent ones give the defaults, a slot that already is a
 * server port stays as saved.
 */
public class SnmpNetworkConverterTest
{
  @Rule public TemporaryFolder dir = new TemporaryFolder();

  @Test public void sn3OldPortSlotsBecomeServerPorts() throws Exception
  {
    File bog = dir.newFile("config.bog");
    Files.writeString(bog.toPath(), "<bajaObjectGraph version=\"1.0\"><p n=\"Drivers\" t=\"baja:Folder\">"
      + "<p n=\"old\" t=\"snmp:SnmpNetwork\"><p n=\"snmpReceivePort\" v=\"1161\"/><p n=\"snmpReceiveTrapsPort\" v=\"1162\"/></p>"
      + "<p n=\"none\" t=\"snmp:SnmpNetwork\"/>"
      + "<p n=\"mixed\" t=\"snmp:SnmpNetwork\"><p n=\"snmpReceivePort\" v=\"2161\"/>"
      + "<p n=\"snmpReceiveTrapsPort\" t=\"snmp:ServerPort\"><p n=\"publicServerPort\" v=\"2162\"/></p></p>"
      + "</p></bajaObjectGraph>");
    BComponent drivers = (BComponent)BogMigrator.migrate(bog);
    int[][] ports = { { 1161, 1162 }, { 161, 162 }, { 2161, 2162 } };
    BSnmpNetwork[] nets = drivers.getChildren(BSnmpNetwork.class);
    assertEquals(3, nets.length);
    for (int i = 0; i < nets.length; i++)
    {
      assertEquals(nets[i].getName(), ports[i][0], nets[i].getSnmpReceivePort().getPublicServerPort());
      assertEquals(nets[i].getName(), ports[i][1], nets[i].getSnmpReceiveTrapsPort().getPublicServerPort());
    }
  }
}
