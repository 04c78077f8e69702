package com.tridium.lonworks.ui.device;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import com.tridium.lonworks.datatypes.BDeviceEntry;
import com.tridium.lonworks.standin.LonWire;
import com.tridium.lonworks.ui.BCommReplDialog;
import com.tridium.lonworks.ui.tool.BLonXmlOptions;

import javax.baja.job.BJob;
import javax.baja.lonworks.BDynamicDevice;
import javax.baja.lonworks.BLonDeviceFolder;
import javax.baja.lonworks.BLonNetwork;
import javax.baja.lonworks.datatypes.BNeuronId;
import javax.baja.lonworks.datatypes.BProgramId;
import javax.baja.lonworks.datatypes.BSubnetNode;
import javax.baja.lonworks.enums.BLonNodeState;
import javax.baja.sys.BComponent;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Sys;
import javax.baja.ui.BDialog;
import javax.baja.ui.BTextField;
import javax.baja.workbench.mgr.BMgrTable;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** LW1: the LON device manager's commands on a stand-in LON wire. */
public class LonDeviceManagerTest
{
  static final String PID = "9FFFFF0501840402", N1 = "0100000000A1", N2 = "0100000000A2", N3 = "0100000000A3";
  @Rule public TemporaryFolder home = new TemporaryFolder();
  LonWire wire = new LonWire();
  BLonNetwork net = new BLonNetwork();
  BLonDeviceManager mgr = new BLonDeviceManager();
  LonDeviceController ctl;
  static int wires;

  @Before public void setUp()
  {
    System.setProperty("baja.stationHome", home.getRoot().getPath());
    String name = "lonTest" + ++wires;
    LonWire.attach(name, wire);
    wire.addDevice(N1, PID, 1, 10);
    wire.addDevice(N2, PID, 0, 0);
    wire.addDevice(N3, PID, 1, 50);
    net.setLonInterface(name);
    Sys.startStation().add("lon?", net);
    assertTrue(net.getFaultCause().startsWith("unlicensed"));
    net.startComm();
  }

  @After public void tearDown() { Sys.getStation().remove(net); }

  BDynamicDevice device(BComponent parent, String name, int subnet, int node)
  {
    BDynamicDevice d = new BDynamicDevice();
    d.getDeviceData().setSubnetNodeId(BSubnetNode.make(subnet, node));
    d.getDeviceData().setProgramId(BProgramId.make(PID));
    parent.add(name, d);
    return d;
  }

  void load(BComponent value) throws Exception
  {
    mgr.loadValue(value, null);
    ctl = (LonDeviceController)mgr.getController();
  }

  void select(BMgrTable table, Object row)
  {
    for (int i = 0; i < table.getRowCount(); i++) if (table.getRow(i) == row) table.getSelection().select(i, false);
  }

  BDeviceEntry entry(String nid)
  {
    for (BDeviceEntry e : net.netmgmt().getDeviceDiscoverTable().getDeviceEntries()) if (e.getNeuronId().equals(BNeuronId.make(nid))) return e;
    return null;
  }

  BJob run(Object command) throws Exception
  {
    BJob before = mgr.getJobBar() == null ? null : mgr.getJobBar().getJob();
    ((javax.baja.ui.Command)command).invoke();
    BJob job = mgr.getJobBar().getJob();
    if (job == before) return null;
    for (long end = System.currentTimeMillis() + 10000; !job.getJobState().isComplete() && System.currentTimeMillis() < end; ) Thread.sleep(20);
    return job;
  }

  @Test public void discoverThenMatchWithNetAndDatabaseAddress() throws Exception
  {
    BDynamicDevice ahu = device(net, "ahu", 1, 20), vav = device(net, "vav", 1, 30), spare = device(net, "spare", 1, 50);
    load(net);
    assertEquals("success", run(ctl.lonDiscover).getJobState().getTag());
    assertEquals(3, mgr.getLearn().getTable().getRowCount());
    assertTrue(ctl.learnMode.isSelected());

    select(mgr.getLearn().getTable(), entry(N1));
    select(mgr.getModel().getTable(), ahu);
    BDialog.answer(BDialog.OK);
    ctl.match.invoke();
    assertEquals(BSubnetNode.make(1, 10), ahu.getDeviceData().getSubnetNodeId());
    assertEquals(BNeuronId.make(N1), ahu.getDeviceData().getNeuronId());
    assertNull(entry(N1));

    ctl.useDbAddrToggle.setSelected(true);
    assertFalse(mgr.isUseNetAddress());
    select(mgr.getLearn().getTable(), entry(N2));
    select(mgr.getModel().getTable(), vav);
    BDialog.answer(BDialog.OK);
    ctl.match.invoke();
    assertEquals(BSubnetNode.make(1, 30), wire.find(BNeuronId.make(N2)).address);
    assertEquals(BNeuronId.make(N2), vav.getDeviceData().getNeuronId());

    // The net address 1/50 of N3 is the database address of another device.
    ctl.useNetAddrToggle.setSelected(true);
    select(mgr.getLearn().getTable(), entry(N3));
    select(mgr.getModel().getTable(), vav);
    BDialog.answer(BDialog.OK);
    try { ctl.match.invoke(); fail(); }
    catch (BajaRuntimeException e) { assertEquals("Address 1/50 already in use.", e.getMessage()); }
    assertNotNull(entry(N3));
    assertEquals(BSubnetNode.make(1, 30), vav.getDeviceData().getSubnetNodeId());

    ctl.clearTable.invoke();
    assertEquals(0, mgr.getLearn().getTable().getRowCount());
  }

  @Test public void commissionByNeuronIdAndServicePinThenReplace() throws Exception
  {
    BDynamicDevice ahu = device(net, "ahu", 2, 1), vav = device(net, "vav", 2, 2);
    load(net);
    run(ctl.lonDiscover);
    select(mgr.getModel().getTable(), ahu);
    BDialog.answer(BDialog.OK, d -> ((BTextField)d.get("neuronId")).setText(N2));
    assertEquals("success", run(ctl.commission).getJobState().getTag());
    assertEquals(BNeuronId.make(N2), ahu.getDeviceData().getNeuronId());
    assertEquals(BSubnetNode.make(2, 1), wire.find(BNeuronId.make(N2)).address);
    assertEquals(BLonNodeState.configOnline, wire.find(BNeuronId.make(N2)).state);

    select(mgr.getModel().getTable(), vav);
    BDialog.answer(BCommReplDialog.SERVICE_PIN);
    ctl.commission.invoke();
    BJob job = mgr.getJobBar().getJob();
    Thread.sleep(100);
    assertTrue(job.isAlive());
    wire.pressServicePin(wire.find(BNeuronId.make(N3)));
    for (long end = System.currentTimeMillis() + 5000; job.isAlive() && System.currentTimeMillis() < end; ) Thread.sleep(20);
    assertEquals(BNeuronId.make(N3), vav.getDeviceData().getNeuronId());
    assertEquals(BSubnetNode.make(2, 2), wire.find(BNeuronId.make(N3)).address);

    select(mgr.getModel().getTable(), ahu);
    BDialog.answer(BDialog.OK, d -> ((BTextField)d.get("neuronId")).setText(N1));
    assertEquals("success", run(ctl.replace).getJobState().getTag());
    assertEquals(BNeuronId.make(N1), ahu.getDeviceData().getNeuronId());
    assertEquals(BSubnetNode.make(2, 1), wire.find(BNeuronId.make(N1)).address);
    assertEquals(BLonNodeState.unconfigured, wire.find(BNeuronId.make(N2)).state);
  }

  @Test public void quickLearnIntoTheShownFolderAfterACancelledDialog() throws Exception
  {
    device(net, "ahu", 1, 10).getDeviceData().setNeuronId(BNeuronId.make(N1));
    BLonDeviceFolder floor = new BLonDeviceFolder();
    net.add("floor1", floor);
    load(floor);
    assertNull(run(ctl.quikLearn));
    BDialog.answer(BDialog.OK);
    assertEquals("success", run(ctl.quikLearn).getJobState().getTag());
    assertEquals(2, floor.getChildren(BDynamicDevice.class).length);
    assertEquals(BNeuronId.make(N2), ((BDynamicDevice)floor.get("device_0_0")).getDeviceData().getNeuronId());
    assertEquals(2, mgr.getModel().getTable().getRowCount());
  }

  @Test public void appDownloadFromOwnFilesAndAnInterfaceFileOfAnotherDevice() throws Exception
  {
    String newPid = "9FFFFF0501840499";
    File h = home.getRoot();
    Files.writeString(new File(h, "app.nxe").toPath(), "* image\n" + newPid + "\n00112233\n");
    Files.writeString(new File(h, "app.xif").toPath(), "* interface\n" + newPid + "\nVAR nvoTemp output float celsius\n");
    Files.writeString(new File(h, "other.xif").toPath(), "9FFFFF0501840400\n");
    BDynamicDevice ahu = device(net, "ahu", 1, 10);
    ahu.getDeviceData().setNeuronId(BNeuronId.make(N1));
    load(net);
    select(mgr.getModel().getTable(), ahu);

    BDialog.answer(BDialog.OK, d -> {
      ((BTextField)((BAppDownLoadPane)d.getContent()).get("appFile")).setText("file:^app.nxe");
      ((BTextField)((BAppDownLoadPane)d.getContent()).get("xifFile")).setText("file:^other.xif");
    });
    BDialog.answer(BDialog.YES);
    assertNull(run(ctl.appDownLoad));
    assertEquals("Specified files are for different device types.", BDialog.getLastShown().getContent());
    assertEquals(BProgramId.make(PID), wire.find(BNeuronId.make(N1)).programId);

    BDialog.answer(BDialog.OK, d -> {
      ((BTextField)((BAppDownLoadPane)d.getContent()).get("appFile")).setText("file:^app.nxe");
      ((BTextField)((BAppDownLoadPane)d.getContent()).get("xifFile")).setText("file:^app.xif");
      ((javax.baja.ui.BCheckBox)((BAppDownLoadPane)d.getContent()).get("useZeroBased")).setSelected(true);
    });
    BDialog.answer(BDialog.YES);
    BDialog.answer(BDialog.YES);
    assertEquals("success", run(ctl.appDownLoad).getJobState().getTag());
    LonWire.Node n = wire.find(BNeuronId.make(N1));
    assertEquals(BProgramId.make(newPid), n.programId);
    assertEquals(12, n.application.length);
    assertArrayEquals(new byte[] { 1 }, n.nvDirections);
    assertEquals(BProgramId.make(newPid), ahu.getDeviceData().getProgramId());
    assertTrue(BLonXmlOptions.make().getUseZeroBased());
  }
}
