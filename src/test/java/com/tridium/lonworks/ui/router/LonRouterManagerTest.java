/*
 * Puts two routers on a LonWire, attaches the wire under the interface name the network then uses,
 * and starts communication on a network holding one device at subnet/node 1/6 and one device
 * folder. A BLonRouterManager loaded on the network discovers both routers in the background, and
 * the test polls until they appear. It then learns them through the add command and checks their
 * near and far addresses. It also reads every cell of the model table, the folder's row included,
 * and expects an edit to an address already taken to be refused, leaving the router unchanged.
 */
package com.tridium.lonworks.ui.router;

import static org.junit.Assert.*;

import com.tridium.lonworks.BLonRouter;
import com.tridium.lonworks.datatypes.BRouterEntry;
import com.tridium.lonworks.standin.LonWire;

import javax.baja.lonworks.BDynamicDevice;
import javax.baja.lonworks.BLonDeviceFolder;
import javax.baja.lonworks.BLonNetwork;
import javax.baja.lonworks.datatypes.BNeuronId;
import javax.baja.lonworks.datatypes.BSubnetNode;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Sys;
import javax.baja.ui.BDialog;
import javax.baja.workbench.mgr.BMgrTable;
import javax.baja.workbench.mgr.MgrEdit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** LW3: the LON router manager discovers and learns routers and validates their addresses. */
public class LonRouterManagerTest
{
  /**
   * Folder used as the station home for this run.
   */
  @Rule public TemporaryFolder home = new TemporaryFolder();

  @Test public void discoverLearnAndValidateAddresses() throws Exception
  {
    System.setProperty("baja.stationHome", home.getRoot().getPath());
    LonWire wire = new LonWire();
    // The name lonRouters is the one given to setLonInterface below, which links the network to
    // this wire.
    LonWire.attach("lonRouters", wire);
    // Each router gets near and far neuron IDs, then near and far subnet/node pairs: the first is
    // near 1/5 and far 2/5, the second near 1/6 and far 3/6.
    wire.addRouter("0200000000B1", "0200000000B2", 1, 5, 2, 5);
    wire.addRouter("0200000000C1", "0200000000C2", 1, 6, 3, 6);
    BLonNetwork net = new BLonNetwork();
    net.setLonInterface("lonRouters");
    BDynamicDevice dev = new BDynamicDevice();
    // The device takes 1/6, the same near address as the second router, so learning that router
    // meets a conflict.
    dev.getDeviceData().setSubnetNodeId(BSubnetNode.make(1, 6));
    net.add("dev", dev);
    net.add("folder", new BLonDeviceFolder());
    Sys.startStation().add("lonRtr?", net);
    net.startComm();

    BLonRouterManager mgr = new BLonRouterManager();
    mgr.loadValue(net, null);
    RouterController ctl = (RouterController)mgr.getController();
    ctl.routerDiscover.invoke();
    // Discovery answers in the background, so the loop polls every 20 ms for two learn roots,
    // stopping after 5 s and leaving the row count assertion to report a miss.
    for (long end = System.currentTimeMillis() + 5000; mgr.getLearn().getRoots().length < 2 && System.currentTimeMillis() < end; ) Thread.sleep(20);
    BMgrTable learn = mgr.getLearn().getTable();
    assertEquals(2, learn.getRowCount());

    // Learn both: the second one's near address 1/6 is the device's, so the new router gets 0/0.
    learn.getSelection().select(0, false);
    learn.getSelection().select(1, true);
    BDialog.answer(BDialog.OK);
    ctl.add.invoke();
    // Routers come back in child order, so the first learned is rtrs[0].
    BLonRouter[] rtrs = net.getChildren(BLonRouter.class);
    assertEquals(2, rtrs.length);
    // The first router keeps the near and far addresses and the far neuron ID it was discovered
    // with.
    assertEquals(BSubnetNode.make(1, 5), rtrs[0].getNearDeviceData().getSubnetNodeId());
    assertEquals(BSubnetNode.make(2, 5), rtrs[0].getFarDeviceData().getSubnetNodeId());
    assertEquals(BNeuronId.make("0200000000B2"), rtrs[0].getFarDeviceData().getNeuronId());
    assertEquals(BSubnetNode.DEFAULT, rtrs[1].getNearDeviceData().getSubnetNodeId());
    // The first learn row now resolves to the router just created from it.
    assertSame(rtrs[0], mgr.getLearn().getExisting((BRouterEntry)learn.getRow(0)));

    // Every row shows its status and every column, the folder too (empty where it lacks the property).
    BMgrTable table = mgr.getModel().getTable();
    // Three rows: the two routers and the folder.
    assertEquals(3, table.getRowCount());
    for (int i = 0; i < table.getRowCount(); i++) assertNotNull(table.getValueAt(i, 1));
    // Reading each cell of every row, with no assertion, checks that no column throws on a row
    // that lacks its property.
    for (int i = 0; i < table.getRowCount(); i++) for (int c = 0; c < mgr.cols.length; c++) table.getValueAt(i, c);

    // A mounted router cannot take an address in use.
    for (int i = 0; i < table.getRowCount(); i++) if (table.getRow(i) == rtrs[0]) table.getSelection().select(i, false);
    // The edit asks for near address 1/6, which the device already uses.
    BDialog.answer(BDialog.OK, d -> ((MgrEdit)d.getContent()).getRows()[0].setCell(mgr.colNearSubnetNode, BSubnetNode.make(1, 6)));
    try { ctl.edit.invoke(); fail(); }
    catch (BajaRuntimeException e) { assertEquals("Address 1/6 already in use.", e.getMessage()); }
    // The refused edit leaves the router's near address at 1/5.
    assertEquals(BSubnetNode.make(1, 5), rtrs[0].getNearDeviceData().getSubnetNodeId());
    Sys.getStation().remove(net);
  }
}
