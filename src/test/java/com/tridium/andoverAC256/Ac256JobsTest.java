/*
 * Drives the AC256 driver end to end against an Ac256Panel attached to a uniquely named serial
 * port. Each test builds a network with short timings, adds one device, and mounts the network
 * under a freshly numbered station slot. Most tests call logon first. They then drive device
 * actions, points or jobs, and poll with await until the expected panel or component state appears
 * or 40 seconds pass. Jobs are found as the newest child of the station's Jobs component, so a
 * test must submit a job before looking it up.
 */
package com.tridium.andoverAC256;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.function.BooleanSupplier;

import com.tridium.andoverAC256.comm.AndoverCommReceiver;
import com.tridium.andoverAC256.comm.AndoverCommTransmitter;
import com.tridium.andoverAC256.datatypes.*;
import com.tridium.andoverAC256.enums.BAndoverPromptEnum;
import com.tridium.andoverAC256.job.*;
import com.tridium.andoverAC256.messages.AndoverGenericRequest;
import com.tridium.andoverAC256.point.*;
import com.tridium.andoverAC256.standin.Ac256Panel;
import com.tridium.basicdriver.serial.SerialComm;

import javax.baja.control.*;
import javax.baja.job.BJob;
import javax.baja.job.BJobState;
import javax.baja.serial.SerialPorts;
import javax.baja.status.BStatus;
import javax.baja.sys.*;

import org.junit.*;

/** The jobs AC1-AC13, each run on a network started behind the licence check, against a panel. */
public class Ac256JobsTest
{
  /**
   * One temporary home directory serves every test, so backup files accumulate there. That is why
   * tests use distinct file names.
   */
  static File home;
  /**
   * The counter gives each test's network a new slot name: ac256_1, then ac256_2, and so on.
   */
  static int n;
  Ac256Panel panel;
  BAndoverNetwork net;
  BAndoverDevice dev;

  @BeforeClass public static void home() throws Exception { home = Files.createTempDirectory("ac256").toFile(); }

  @Before public void setUp()
    throws Exception
  {
    // The station home is set before the network exists, so backups land under the temporary
    // directory.
    System.setProperty("baja.stationHome", home.getPath());
    panel = new Ac256Panel();
    net = network(panel);
    dev = new BAndoverDevice();
    net.add("panel", dev);
    Sys.startStation().add("ac256_" + (++n), net);
  }

  /** A network on a stand-in port with the panel attached, with short timeouts and delays. */
  static BAndoverNetwork network(SerialPorts.Device device)
  {
    // A random port name keeps each test's panel separate from the ports attached by earlier
    // tests.
    String port = "ac256-" + UUID.randomUUID();
    SerialPorts.attach(port, device);
    BAndoverNetwork net = new BAndoverNetwork();
    net.getSerialPortConfig().setPortName(port);
    net.setInterCharacterDelay(BRelTime.make(0));
    net.setReloadInterLineDelay(BRelTime.make(10));
    net.setDom0ReloadInterCharacterDelay(BRelTime.make(1));
    // With a 500 ms timeout and no retries, a silent panel fails on the first request. An hourly
    // ping leaves pinging to logon and the explicit ping calls.
    net.setResponseTimeout(BRelTime.make(500));
    net.setRetryCount(0);
    net.getMonitor().setPingFrequency(BRelTime.makeHours(1));
    net.getPollScheduler().setNormalRate(BRelTime.make(200));
    return net;
  }

  /**
   * Only the network is removed, and the station stays up for the next test.
   */
  @After public void tearDown() { Sys.startStation().remove(net); }

  /** Starts the comm behind the refused licence check and waits for the first ping's logon. */
  void logon()
    throws Exception
  {
    net.startComm();
    // Logon counts as done only when comm is initialized and the device status is ok.
    await(() -> dev.getCommInitialized() && dev.getStatus().isOk());
  }

  static void await(BooleanSupplier c)
  {
    // Conditions are polled every 20 ms. Once 40 seconds pass, the assertion fails with "timed
    // out".
    long end = System.currentTimeMillis() + 40000;
    while (!c.getAsBoolean())
    {
      assertTrue("timed out", System.currentTimeMillis() < end);
      try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
    }
  }

  static <T extends BJob> T job(Class<T> cls)
  {
    T[] jobs = Sys.startStation().getComponent("Jobs").getChildren(cls);
    // The last child is taken as the newest job. With no such child, this throws
    // ArrayIndexOutOfBoundsException.
    return jobs[jobs.length - 1];
  }

  static void awaitDone(BJob job, BJobState state)
  {
    // The wait accepts any completed state, and then the expected one is checked, with the job log
    // as the failure message.
    await(() -> job.getJobState().isComplete());
    assertEquals(job.log().toString(), state, job.getJobState());
  }

  @Test public void ac1NetworkStartsCommOnlyBehindTheLicenceCheck()
    throws Exception
  {
    // Before startComm, the network is in fault with an "unlicensed" cause and has no comm.
    assertTrue(net.getStatus().isFault());
    assertTrue(net.getFaultCause().startsWith("unlicensed"));
    assertNull(net.getComm());
    logon();
    assertTrue(net.getComm() instanceof SerialComm);
    assertTrue(net.getComm().getCommReceiver() instanceof AndoverCommReceiver);
    assertTrue(net.getComm().getCommTransmitter() instanceof AndoverCommTransmitter);
    assertEquals(BStatus.ok, net.getSerialPortConfig().getStatus());
    net.setInterCharacterDelay(BRelTime.make(40));
    long t0 = System.currentTimeMillis();
    net.sendSync(new AndoverGenericRequest("P F1\n", 4));
    // With a 40 ms inter-character delay, sending the 5 characters of "P F1\n" must take at least
    // 5 * 40 = 200 ms.
    assertTrue(System.currentTimeMillis() - t0 >= 5 * 40);
  }
  @Test public void ac2PingLogsOnAndLogsOnAgainAfterNoAnswer()
    throws Exception
  {
    logon();
    assertEquals(BAndoverPromptEnum.RPrompt, dev.getPromptStatus());
    assertEquals(1, dev.getPrintStatusReadings().getUnitNumber());
    // A down panel with no retries makes the next ping fail with "no response". Once the panel is
    // back, the next ping recovers.
    panel.setDown(true);
    dev.ping();
    await(() -> dev.getStatus().isDown());
    assertEquals("no response", dev.getFaultCause());
    panel.setDown(false);
    dev.ping();
    await(() -> dev.getStatus().isOk());
    // A wrong built-in password leaves the device down, with an unknown prompt.
    dev.setBuiltInUserPassword("wrong");
    panel.setDown(false);
    dev.ping();
    await(() -> dev.getStatus().isDown());
    assertEquals(BAndoverPromptEnum.UnknownPrompt, dev.getPromptStatus());
  }

  @Test public void ac3StatusCommandReadsThePanelStatus()
    throws Exception
  {
    logon();
    assertEquals(1, dev.getPrintStatusReadings().getNumberAttachedIOUs());
    // The status command must recount after these points are added, raising attached IOUs from 1
    // to 2 and reporting two LCUs.
    panel.point(0, "2", "AI2", "1.0", "");
    panel.point(2, "SV", "X", "1", "");
    dev.statusCommand();
    await(() -> dev.getPrintStatusReadings().getNumberAttachedIOUs() == 2);
    assertEquals(2, dev.getPrintStatusReadings().getNumberLCUs());
    assertEquals("none", dev.getPrintStatusReadings().getIouOverrides());
  }

  @Test public void ac4SyncTimeSetsThePanelClock()
    throws Exception
  {
    logon();
    panel.setClock(LocalDateTime.now().minusDays(3));
    dev.syncTime();
    // The clock is set three days off, and syncing must bring it within 5 seconds of now.
    await(() -> Math.abs(ChronoUnit.SECONDS.between(LocalDateTime.now(), panel.getClock())) < 5);
  }

  @Test public void ac5SubscribedPointsArePolled()
    throws Exception
  {
    logon();
    BNumericPoint ao = point(new BNumericPoint(), new BAndoverNumericProxyExt("AO1"));
    BBooleanPoint dO = point(new BBooleanPoint(), new BAndoverBooleanProxyExt("DO1"));
    BEnumPoint mode = point(new BEnumPoint(), new BAndoverEnumProxyExt("MODE"));
    BStringPoint name = point(new BStringPoint(), new BAndoverStringProxyExt("NAME1"));
    panel.point(0, "1", "DO1", "ON", "fan");
    // Apart from DO1, which is set ON just above, these are the panel's values for these names, as
    // the discovery test also shows. Subscribing is what makes them polled.
    await(() -> ao.getOut().getValue() == 12.0 && dO.getOut().getValue() && mode.getOut().getValue().getOrdinal() == 2
      && name.getOut().getValue().equals("LOBBY"));
    assertTrue(((BAndoverProxyExt)ao.getProxyExt()).getNativeEnableState());
    assertFalse(ao.getOut().getStatus().isOverridden());
  }

  BAndoverBackupControllerJob backup(String file, BJobState state)
  {
    BAndoverBackupConfig c = new BAndoverBackupConfig();
    c.setFileName(file);
    dev.submitBackupControllerJob(c);
    BAndoverBackupControllerJob job = job(BAndoverBackupControllerJob.class);
    awaitDone(job, state);
    return job;
  }

  <T extends BControlPoint> T point(T p, BAndoverProxyExt ext)
  {
    p.setProxyExt(ext);
    dev.getPoints().add(null, p);
    // Subscribing puts the point under the poll scheduler, and reads depend on that.
    new Subscriber().subscribe(p);
    return p;
  }

  @Test public void ac6WritesDisableAndModifyThenAutoEnables()
    throws Exception
  {
    logon();
    BNumericWritable ao = point(new BNumericWritable(), new BAndoverNumericProxyExt("AO1"));
    ao.set(33.333);
    // The write of 33.333 reaches the panel as "33.33" and disables the point there. The point
    // then reads 33.33 back as a float, with an overridden status.
    await(() -> panel.getValue(0, "AO1").equals("33.33") && !panel.isEnabled(0, "AO1"));
    await(() -> ao.getOut().getValue() == 33.33f && ao.getOut().getStatus().isOverridden());
    // Returning to auto must re-enable the point on the panel.
    ao.auto();
    await(() -> panel.isEnabled(0, "AO1"));
    BBooleanWritable dO = point(new BBooleanWritable(), new BAndoverBooleanProxyExt("DO1"));
    dO.set(true);
    await(() -> panel.getValue(0, "DO1").equals("ON"));
  }

  @Test public void ac7DiscoveryLearnsEveryTable()
    throws Exception
  {
    logon();
    BAndoverPointDiscoveryConfig c = new BAndoverPointDiscoveryConfig();
    c.setSvPoints(true); c.setSaPoints(true); c.setSxPoints(true);
    c.setUserFlagPoints(true); c.setSystemFlagPoints(true);
    c.getIou().setStartAddress(1); c.getIou().setIouPoints(true);
    c.getLcu().setStartAddress(1); c.getLcu().setSvPoints(true); c.getLcu().setIoPoints(true);
    dev.submitDiscoverPointsJob(c);
    BAndoverDiscoverPointsJob job = job(BAndoverDiscoverPointsJob.class);
    awaitDone(job, BJobState.success);
    Map<String, String> found = new TreeMap<>();
    for (BAndoverDiscoveryPoint p : job.getChildren(BAndoverDiscoveryPoint.class))
      found.put(p.getAssignedName(), p.getValueString() + "|" + p.getOrigin() + "|" + p.getPointNotes());
    // The TreeMap sorts by name. Each value is the point's value, origin and notes, joined by "|".
    assertEquals("{ALARMS=0|SF DOM 0|, AO1=12.00|IOU 1 DOM 0|damper, DO1=OFF|IOU 1 DOM 0|fan, F1=1|SF DOM 0|, "
      + "F2=0|SF DOM 0|, LDO1=ON|LCU IO DOM 1|pump, LTEMP=68.0|SV DOM 1|, MODE=2|SA DOM 0|, NAME1=LOBBY|SX DOM 0|, "
      + "SETPT=70|SV DOM 0|, TEMP1=72.50|SV DOM 0|}", found.toString());
    // After walking the LCU domains, discovery leaves the device back in domain 0.
    assertEquals(0, dev.getCurrentDomain());
  }

  @Test public void discoveryFailsWhenStatusGetsNoReply()
    throws Exception
  {
    logon();
    dev.setSupportsDomainKeyword(false);
    panel.setDown(true);
    BAndoverPointDiscoveryConfig c = new BAndoverPointDiscoveryConfig();
    c.getLcu().setStartAddress(1); c.getLcu().setSvPoints(true);
    dev.submitDiscoverPointsJob(c);
    BAndoverDiscoverPointsJob job = job(BAndoverDiscoverPointsJob.class);
    await(() -> job.getJobState().isComplete());
    net.dispatch(() -> { });
    assertEquals(job.log().toString(), BJobState.failed, job.getJobState());
  }

  @Test public void canceledDiscoveryEndsCanceled()
    throws Exception
  {
    logon();
    BAndoverPointDiscoveryConfig c = new BAndoverPointDiscoveryConfig();
    c.setSvPoints(true);
    dev.submitDiscoverPointsJob(c);
    BAndoverDiscoverPointsJob job = job(BAndoverDiscoverPointsJob.class);
    // The job is canceled right after it is submitted, so it must end canceled rather than
    // succeed.
    job.cancel();
    awaitDone(job, BJobState.canceled);
  }

  @Test public void ac8BackupDumpsToAFileUnderBackups()
    throws Exception
  {
    logon();
    backup("ac8_dom0_a.txt", BJobState.success);
    String text = Files.readString(new File(home, "backups/ac8_dom0_a.txt").toPath());
    // A dump starts with "@", ends with "&\r\n", and splits into four CRLF lines.
    assertTrue(text, text.startsWith("@") && text.endsWith("&\r\n"));
    assertEquals(4, text.split("\r\n").length);
    assertTrue(Arrays.stream(BAndoverBackupRecord.list(dev)).anyMatch(r -> r.getPath().equals("ac8_dom0_a.txt")));
  }

  @Test public void ac9LogonToAPanelThatLostItsProgramRestoresTheLatestDom0Backup()
    throws Exception
  {
    // The panel's own pace: the options job the logon starts sets its driver state after the logon's last one.
    net.setInterCharacterDelay(BRelTime.make(20));
    // The program is recorded and backed up before the panel loses it, so the restore can be
    // compared against it.
    logon();
    List<String> program = panel.getProgram(0);
    backup("ac9_dom0_a.txt", BJobState.success);
    point(new BNumericPoint(), new BAndoverNumericProxyExt("AO1"));
    panel.loseProgram();
    dev.ping();
    // The first ping after the loss times out. The second sees the panel waiting for a reload and
    // starts the restore job.
    await(() -> "no response".equals(dev.getFaultCause()));
    dev.ping();
    await(() -> "waiting for panel to re-load".equals(dev.getFaultCause()));
    BAndoverRestoreControllerJob job = job(BAndoverRestoreControllerJob.class);
    awaitDone(job, BJobState.success);
    // The restore must bring back the same program lines with no failures. After it, the options
    // job runs, the clock is set, and ping and poll are enabled again.
    assertEquals(program, panel.getProgram(0));
    assertEquals(0, dev.getPrintStatusReadings().getNumberFailures());
    awaitDone(job(BAndoverSetOptionsJob.class), BJobState.success);
    await(() -> panel.getClock() != null);
    assertTrue(net.getMonitor().getPingEnabled() && net.getPollScheduler().getPollEnabled());
    dev.ping();
    await(() -> dev.getStatus().isOk());
  }

  @Test public void ac10SetOptionsAnswersEveryQuestionFromTheConfig()
    throws Exception
  {
    logon();
    BAndoverSetOptionsConfig c = new BAndoverSetOptionsConfig();
    // Options that are not set in the config must still be answered. The panel then reports "D"
    // for auto logoff and 300 for X-Bus speed.
    c.setConsolePortSpeed(javax.baja.serial.BSerialBaudRate.baud19200);
    c.setConsoleMessageBuffering(true);
    c.setMasterIDNumber(5);
    dev.submitSetOptionsJob(c);
    awaitDone(job(BAndoverSetOptionsJob.class), BJobState.success);
    assertEquals("19200", panel.getOption("Console Port Speed"));
    assertEquals("E", panel.getOption("Console Message Buffering"));
    assertEquals("D", panel.getOption("Console Inactivity Auto Logoff"));
    assertEquals("5", panel.getOption("Master I.D. Number"));
    assertEquals("300", panel.getOption("X-Bus Speed"));
  }

  @Test public void ac11ScriptRunsEachLineAndCollectsTheReplies()
    throws Exception
  {
    logon();
    BAndoverScript script = new BAndoverScript();
    // Leading spaces on a line are tolerated, and "FOO" gets an invalid keyword reply. The (?s)
    // flag lets the pattern match across reply lines.
    script.setScript("P AO1\nMOD 5 AO1\n  P AO1\nFOO");
    dev.add("script", script);
    script.run();
    awaitDone(job(BAndoverRunScriptJob.class), BJobState.success);
    String r = script.getScriptResults();
    assertTrue(r, r.matches("(?s).*AO1 = 12.00.*AO1 = 5.*\\?Invalid Keyword\\?.*"));
  }

  @Test public void scriptRunsOnAPanelWithoutTheDomainKeyword()
    throws Exception
  {
    logon();
    dev.setSupportsDomainKeyword(false);
    panel.setDomainKeyword(false);
    BAndoverScript script = new BAndoverScript();
    script.setScript("P AO1");
    dev.add("script", script);
    script.run();
    awaitDone(job(BAndoverRunScriptJob.class), BJobState.success);
  }

  @Test public void ac12ConsoleSendsKeystrokesAndReceivesTheAnswer()
    throws Exception
  {
    logon();
    StringBuilder fragments = new StringBuilder(), terminal = new StringBuilder();
    net.submitConsoleJob();
    BAndoverConsoleJob job = job(BAndoverConsoleJob.class);
    Subscriber s = new Subscriber()
    {
      public void event(BComponentEvent e)
      {
        if (e.getSlot() == BAndoverConsoleJob.responseFragment) fragments.append(((BString)e.getValue()).getString());
        if (e.getSlot() == BAndoverNetwork.terminalUpdated) terminal.append(((BString)e.getValue()).getString());
      }
    };
    s.subscribe(job);
    s.subscribe(net);
    AndoverCommReceiver rx = (AndoverCommReceiver)net.getComm().getCommReceiver();
    // Keystrokes are sent only once the receiver reaches driver state 7.
    await(() -> rx.getDriverState() == 7);
    // The command is split across two sends, and the reply comes only after the "\r".
    job.setCommand(BString.make("P F"));
    job.setCommand(BString.make("1\r"));
    await(() -> fragments.toString().endsWith("R>"));
    assertEquals("\rF1 = 1\rR>", fragments.toString());
    // Every fragment the job fires also reaches the network's terminal, in the same order.
    assertEquals(fragments.toString(), terminal.toString());
    job.cancel();
    awaitDone(job, BJobState.success);
    // After cancel, the receiver returns to driver state 1.
    assertEquals(1, rx.getDriverState());
  }

  @Test public void ac13BackupListFollowsTheBackupsDirectory()
    throws Exception
  {
    logon();
    new File(home, "backups").mkdirs();
    Files.writeString(new File(home, "backups/ac13_a.txt").toPath(), "&");
    dev.getBackupFileList();
    BAndoverBackupRecord rec = Arrays.stream(BAndoverBackupRecord.list(dev)).filter(r -> r.getPath().equals("ac13_a.txt")).findFirst().get();
    dev.deleteBackupFile(rec.getOrd());
    assertFalse(new File(home, "backups/ac13_a.txt").exists());
    assertTrue(Arrays.stream(BAndoverBackupRecord.list(dev)).noneMatch(r -> r.getPath().equals("ac13_a.txt")));
  }

  @Test public void errorRepliesFailReadsAndWrites()
    throws Exception
  {
    logon();
    BNumericPoint p = point(new BNumericPoint(), new BAndoverNumericProxyExt("NOPE"));
    // A read of an unknown name faults the point with "Invalid variable". A write fault instead
    // carries the panel's reply, which is trimmed before comparing.
    await(() -> p.getProxyExt().getFaultCause().equals("Invalid variable"));
    assertTrue(p.getOut().getStatus().isFault());
    BNumericWritable w = new BNumericWritable();
    w.setProxyExt(new BAndoverNumericProxyExt("NOPE"));
    dev.getPoints().add(null, w);
    w.set(1);
    await(() -> w.getProxyExt().getFaultCause().trim().equals("?Invalid Variable?"));
  }

  @Test public void badDumpChecksumFailsAndWritesNoBackup()
    throws Exception
  {
    logon();
    // Noise on the line corrupts the dump checksum, so the backup fails and no file is written.
    panel.setNoisyLine(true);
    backup("noisy_dom0_a.txt", BJobState.failed);
    assertFalse(new File(home, "backups/noisy_dom0_a.txt").exists());
  }

  @Test public void restoreOfAFileWithABadChecksumFailsAndGivesBackPingAndPoll()
    throws Exception
  {
    logon();
    new File(home, "backups").mkdirs();
    Files.writeString(new File(home, "backups/bad_dom0_a.txt").toPath(), "@41$41\r\n@42$43\r\n&\r\n");
    BAndoverRestoreControllerJob job = restore("bad_dom0_a.txt");
    awaitDone(job, BJobState.failed);
    assertTrue(job.log().toString(), job.log().toString().contains("checksum error at line 2"));
    assertTrue(net.getMonitor().getPingEnabled() && net.getPollScheduler().getPollEnabled());
  }

  BAndoverRestoreControllerJob restore(String file)
  {
    BAndoverRestoreConfig c = new BAndoverRestoreConfig();
    c.setFileName(file);
    // The ord points into the backups directory under the station home.
    c.setOrd(javax.baja.naming.BOrd.make("file:^backups/" + file));
    dev.submitRestoreControllerJob(c);
    return job(BAndoverRestoreControllerJob.class);
  }

  @Test public void restoreAbortsWhenThePanelNeverSendsDc1()
    throws Exception
  {
    logon();
    backup("hold_dom0_a.txt", BJobState.success);
    panel.setReloadReady(false);
    BAndoverRestoreControllerJob job = restore("hold_dom0_a.txt");
    awaitDone(job, BJobState.canceled);
    assertTrue(job.log().toString().contains("RELOAD ABORT at line 0"));
    assertTrue(net.getMonitor().getPingEnabled() && net.getPollScheduler().getPollEnabled());
    assertEquals(1, ((AndoverCommReceiver)net.getComm().getCommReceiver()).getDriverState());
  }
}
