/*
 * Runs a BInfinityNetwork end to end against the fixture's controller: the licence refusal, login,
 * clock sync, controller info, pings, device and point discovery, polling, writes under the
 * disable rules, and the screen buffer file round trip. Each test builds a fresh fixture in a
 * temporary station home and removes the network afterwards. device() and point() add a
 * BInfinetDevice and a BInfinityProxyExt, which are found on the controller by controller name and
 * point name. sent() checks the controller's command log.
 */
package com.tridium.andoverInfinity;

import static com.tridium.andoverInfinity.InfinityFixture.await;
import static org.junit.Assert.*;

import java.util.*;

import com.tridium.andoverInfinity.comm.BInfinityCommunicator;
import com.tridium.andoverInfinity.comm.Vt100Const;
import com.tridium.andoverInfinity.discover.BInfinityPointDiscoveryLeaf;
import com.tridium.andoverInfinity.enums.BInfinitySendDisableEnum;
import com.tridium.andoverInfinity.identify.BInfinityDeviceDiscoveryObject;
import com.tridium.andoverInfinity.identify.BInfinityDeviceId;
import com.tridium.andoverInfinity.point.BInfinityProxyExt;
import com.tridium.ddf.discover.BDdfDiscoveryJob;

import javax.baja.control.BBooleanWritable;
import javax.baja.control.BControlPoint;
import javax.baja.control.BNumericPoint;
import javax.baja.control.BNumericWritable;
import javax.baja.job.BJobState;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.*;

import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class InfinityNetworkTest
{
  @Rule public TemporaryFolder home = new TemporaryFolder();
  private InfinityFixture f;
  private BInfinityNetwork net;

  @Before public void setUp() { f = new InfinityFixture(home.getRoot()); net = f.net; }
  @After public void tearDown() { f.stop(); }

  /**
   * The controller name set in the device id is what the controller answers to when pinged or
   * listed.
   */
  private BInfinetDevice device(String name)
  {
    BInfinetDevice d = new BInfinetDevice();
    ((BInfinityDeviceId)d.getDeviceId()).setControllerName(name);
    net.add(name, d);
    return d;
  }

  /**
   * The read parameters' point name is what ties the proxy to a point on the controller. The
   * extension is attached before the point is added to the device.
   */
  private BInfinityProxyExt point(BInfinetDevice d, BControlPoint p, String name)
  {
    BInfinityProxyExt ext = new BInfinityProxyExt();
    ext.getReadParameters().setPointName(name);
    p.setProxyExt(ext);
    d.getPoints().add(name, p);
    return ext;
  }

  private boolean sent(String cmd) { return f.ctl.getCommands().contains(cmd); }

  @Test public void in1StartIsRefusedByTheLicenceThenRefreshGoesOutOnceCommStarts() throws Exception
  {
    // Before f.start() the network reports an "unlicensed" fault and is not communicating.
    // f.start() gets past this by starting the DDF communicator itself.
    assertTrue(net.getFaultCause().startsWith("unlicensed"));
    assertNotNull(net.getScreen());
    assertSame(net.getNetworkDevice(), net.getNavChildren()[0]);
    assertFalse(net.getDdfCommunicator().isCommunicating());
    f.start();
    assertTrue(f.ctl.isLoggedIn());
    // A 200 ms sync frequency makes a SET TIME command reach the controller well inside await's
    // ten seconds.
    net.setSyncTimeFrequency(BRelTime.make(200));
    await(() -> f.ctl.getCommands().stream().anyMatch(c -> c.startsWith("SET TIME")));
  }

  @Test public void in2RefreshLogsInAndARefusedLoginDisconnects() throws Exception
  {
    f.start();
    net.refresh();
    // refresh is expected to put an empty line on the controller's command log.
    await(() -> f.ctl.getCommands().contains(""));
    assertTrue(net.isConnected());

    // The second fixture shares the home folder but gets its own port. Its wrong password ends
    // with the network disconnected, "not connected" as the last fail cause, and no login.
    InfinityFixture g = new InfinityFixture(home.getRoot());
    g.net.getNetworkDevice().setPassword("wrong");
    g.net.getDdfCommunicator().startCommunicating();
    await(() -> !g.net.isConnected());
    assertEquals("not connected", g.net.getHealth().getLastFailCause());
    assertFalse(g.ctl.isLoggedIn());
    g.stop();
  }

  @Test public void in3SyncTimeSetsTheControllersClock() throws Exception
  {
    f.start();
    // Setting the clock to epoch zero means only syncTime can bring it within five seconds of the
    // current time.
    f.ctl.setTime(new Date(0));
    net.syncTime();
    await(() -> Math.abs(f.ctl.getTime().getTime() - System.currentTimeMillis()) < 5000);
  }

  @Test public void in4ControllerInfoAndConnection() throws Exception
  {
    f.start();
    net.retrieveNetworkDeviceInfo();
    BInfinityDeviceId id = (BInfinityDeviceId)net.getNetworkDevice().getDeviceId();
    await(() -> "NetCtl".equals(id.getControllerName()));
    assertEquals("CX9200", id.getModel());
    assertEquals("1234", id.getSerialNumber());
    // Clearing the log first proves that reconnecting issues a new INFO command.
    net.setConnected(false);
    assertTrue(net.isDown());
    f.ctl.getCommands().clear();
    net.setConnected(true);
    assertFalse(net.isDown());
    await(() -> sent("INFO"));
  }

  @Test public void in5PingByNameAndThePingFailRules() throws Exception
  {
    f.start();
    BInfinetDevice zn1 = device("ZN1"), zn2 = device("ZN2");
    zn1.doPing();
    zn2.doPing();
    assertFalse(zn1.isDown());
    assertTrue(zn2.isDown());
    assertEquals("ZN2 Offline", zn2.getFaultCause());

    BInfinityNetworkDevice nd = net.getNetworkDevice();
    // A 300 ms response timeout lets pings to the down controller fail quickly.
    f.receiver().setResponseTimeout(BRelTime.make(300));
    f.ctl.setDown(true);
    nd.doPing();
    assertTrue(nd.isDown());
    assertEquals("no response", net.getHealth().getLastFailCause());
    // Once the network device has failed, pinging zn1 records "no response" without any command
    // reaching the controller.
    f.ctl.getCommands().clear();
    zn1.doPing();
    assertEquals("no response", zn1.getFaultCause());
    assertTrue(f.ctl.getCommands().isEmpty());
    // After four failed pings the top screen line still shows NetCtl. The fifth leaves it blank.
    for (int i = 0; i < 3; i++) nd.doPing();
    assertTrue(net.getScreen().getContentLine(0).contains("NetCtl"));
    nd.doPing();
    assertEquals("", net.getScreen().getContentLine(0).trim());

    // One successful ping clears the down state on both the network device and the network, and a
    // SET TIME follows.
    f.ctl.setDown(false);
    nd.doPing();
    assertFalse(nd.isDown());
    assertFalse(net.isDown());
    await(() -> f.ctl.getCommands().stream().anyMatch(c -> c.startsWith("SET TIME")));
  }

  @Test public void in6DeviceDiscoveryListsTheInfinetControllers() throws Exception
  {
    f.start();
    // The ZN1 row shows the listed fields in order, ending in Online. ZN2 comes second and is
    // Offline.
    BDdfDiscoveryJob job = (BDdfDiscoveryJob)net.submitDiscoveryJob().get();
    await(() -> job.getJobState() == BJobState.success);
    BInfinityDeviceDiscoveryObject[] rows = job.getChildren(BInfinityDeviceDiscoveryObject.class);
    assertEquals(2, rows.length);
    assertEquals("BInfinityDeviceDiscoveryObject:ZN1 1 LCX810 5001 2 Online", rows[0].toString(null));
    assertEquals("Offline", rows[1].getOnlineStatus());
  }

  @Test public void in7PointDiscoveryListsIoThenVariables() throws Exception
  {
    f.start();
    BInfinetDevice zn1 = device("ZN1");
    BDdfDiscoveryJob job = (BDdfDiscoveryJob)zn1.getPoints().submitDiscoveryJob().get();
    await(() -> job.getJobState() == BJobState.success);
    BInfinityPointDiscoveryLeaf[] rows = job.getChildren(BInfinityPointDiscoveryLeaf.class);
    // IO points come first, with their IOU and channel. The Digital FanCmd offers BBooleanWritable
    // first. The variable SetPoint comes last, with "-" for its IOU.
    assertEquals(3, rows.length);
    assertEquals("RoomTemp", rows[0].getDiscoveryName());
    assertEquals("1", rows[0].getRawPointIou());
    assertEquals("3", rows[0].getRawPointChannel());
    assertEquals(BBooleanWritable.TYPE, rows[1].getValidDatabaseTypes()[0].getType());
    assertEquals("SetPoint", rows[2].getDiscoveryName());
    assertEquals("-", rows[2].getRawPointIou());
  }

  @Test public void in8SubscribedPointsArePolled() throws Exception
  {
    f.start();
    ((BInfinityCommunicator)net.getCommunicator()).getPollScheduler().setPollRate(BRelTime.make(100));
    BNumericPoint p = new BNumericPoint();
    point(device("ZN1"), p, "RoomTemp");
    new Subscriber().subscribe(p);
    await(() -> p.getOut().getValue() == 72.5);
    f.ctl.getPoint("RoomTemp").value = "74";
    await(() -> p.getOut().getValue() == 74);
  }

  @Test public void in9WritesDisableFirstByTheRuleAndAutoEnables() throws Exception
  {
    f.start();
    BInfinetDevice zn1 = device("ZN1");
    BNumericWritable p = new BNumericWritable();
    BInfinityProxyExt ext = point(zn1, p, "SetPoint");
    // Under the default rule the first write sends DISABLE and the second does not, so the count
    // is 1. auto() then re-enables the point.
    p.set(68);
    await(() -> "68.0".equals(f.ctl.getPoint("SetPoint").value));
    assertFalse(f.ctl.getPoint("SetPoint").enabled);
    p.set(67);
    await(() -> "67.0".equals(f.ctl.getPoint("SetPoint").value));
    assertEquals(1, Collections.frequency(f.ctl.getCommands(), "DISABLE SetPoint"));
    p.auto();
    await(() -> f.ctl.getPoint("SetPoint").enabled);

    // With never, the write leaves the point enabled. With onEveryWrite, each of the next two
    // writes sends DISABLE, so the total becomes 1 + 2 = 3.
    ext.getWriteParameters().setSendDisableCommand(BInfinitySendDisableEnum.never);
    p.set(66);
    await(() -> "66.0".equals(f.ctl.getPoint("SetPoint").value));
    assertTrue(f.ctl.getPoint("SetPoint").enabled);
    ext.getWriteParameters().setSendDisableCommand(BInfinitySendDisableEnum.onEveryWrite);
    p.set(65);
    await(() -> "65.0".equals(f.ctl.getPoint("SetPoint").value));
    p.set(64);
    await(() -> "64.0".equals(f.ctl.getPoint("SetPoint").value));
    assertEquals(3, Collections.frequency(f.ctl.getCommands(), "DISABLE SetPoint"));
    assertTrue(ext.getStatus().isOk());
  }

  @Test public void in13ScreenBufferRoundTripsThroughAFile() throws Exception
  {
    f.start();
    net.dumpScreenBuffer();
    net.getMode();
    BBlob saved = net.saveScreenBufferToFile();
    String before = net.getScreen().screenBufferToString();
    List<BValue> updates = new ArrayList<>();
    // Only events with id 5 are counted. Loading the file produces 24 of them, the number of
    // screen rows.
    new Subscriber() { public void event(BComponentEvent e) { if (e.getId() == 5) updates.add(e.getValue()); } }.subscribe(net);
    net.getScreen().clearScreenBuffer();
    updates.clear();
    net.loadScreenBufferFromFile(saved);
    assertEquals(before, net.getScreen().screenBufferToString());
    assertEquals(24, updates.size());
    // The mode comes back as COMMAND_PROMPT from the loaded screen contents alone.
    assertEquals(Vt100Const.COMMAND_PROMPT, net.getScreen().getMode());
  }

  @Test public void screenFileWithShortOrMissingLinesLoadsThemBlankPadded() throws Exception
  {
    f.start();
    net.loadScreenBufferFromFile(BBlob.make("only one line".getBytes()));
    // The short line is padded with 67 blanks to 80 characters (13 + 67). Lines missing from the
    // file load blank.
    assertEquals("only one line" + " ".repeat(67), net.getScreen().getContentLine(0));
    assertEquals("", net.getScreen().getContentLine(23).trim());
  }
}
