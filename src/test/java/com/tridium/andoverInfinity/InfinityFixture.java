/*
 * Sets up an InfinityController with two Infinet controllers, three points and a program, attaches
 * it to a new serial port name, and adds a BInfinityNetwork on that port to the running station.
 * start() then runs the DDF communicator directly and blocks until the emulated screen shows the
 * command prompt. stop() removes the network from the station. await polls a condition every 10 ms
 * for up to ten seconds and fails the test if it never holds.
 */
package com.tridium.andoverInfinity;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import com.tridium.andoverInfinity.comm.BInfinityCommunicator;
import com.tridium.andoverInfinity.comm.BInfinitySerialReceiver;
import com.tridium.andoverInfinity.comm.Vt100Const;
import com.tridium.andoverInfinity.standin.InfinityController;

import javax.baja.serial.SerialPorts;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Sys;

/** An Infinity network in the station on a serial port with a stand-in controller attached. */
public class InfinityFixture
{
  /**
   * The controller is given every line except the final "EndOfReload".
   */
  public static final String[] PROGRAM = {
    "' Infinity program", "Controller : NetCtl", "  Serial : 1234", "  SaveTime : 12/17/2026 02:30:00", "EndController",
    "Trend : RoomTempLog", "  Interval : 60", "EndTrend",
    "Program : FanControl", "  Flow : Fallthru", "  Code :", "    If RoomTemp > 75 Then FanCmd = On", "  EndCode", "EndProgram",
    "EndOfReload" };

  public final InfinityController ctl = new InfinityController("NetCtl", "CX9200", "1234", "acc", "acc");
  public final BInfinityNetwork net = new BInfinityNetwork();

  public InfinityFixture(File home)
  {
    System.setProperty("baja.stationHome", home.getPath());
    ctl.setListDelay(20);
    // ZN1 passes true and ZN2 false here, and the network tests expect ZN1 to report Online and
    // ZN2 Offline.
    ctl.addController("ZN1", "1", "LCX810", "5001", "2", true);
    ctl.addController("ZN2", "2", "LCX800", "5002", "3", false);
    ctl.addPoint("ZN1", "RoomTemp", "72.5", "DegF", "Numeric", "1", "3");
    ctl.addPoint("ZN1", "FanCmd", "Off", "", "Digital", "1", "5");
    // SetPoint has no IOU or channel, and point discovery lists it with "-" as its IOU.
    ctl.addPoint("ZN1", "SetPoint", "70", "DegF", "Numeric", null, null);
    ctl.setProgram(Arrays.asList(PROGRAM).subList(0, PROGRAM.length - 1));
    // Pre-incrementing the static counter gives each fixture its own port name (infinity1,
    // infinity2, ...), so two fixtures in one test never share a port.
    String port = "infinity" + ++ports;
    SerialPorts.attach(port, ctl);
    net.getSerialPortConfig().setPortName(port);
    Sys.startStation().add("Infinity?", net);
  }

  public BInfinitySerialReceiver receiver() { return (BInfinitySerialReceiver)((BInfinityCommunicator)net.getCommunicator()).getReceiver(); }

  /** Starts the communication behind the licence check and waits for the refresh to log in. */
  public InfinityFixture start() throws Exception
  {
    net.getDdfCommunicator().startCommunicating();
    await(() -> net.getScreen().getMode() == Vt100Const.COMMAND_PROMPT);
    return this;
  }

  public void stop() { Sys.getStation().remove(net); }

  public static void await(BooleanSupplier done)
  {
    // Interrupts are swallowed and the loop keeps going. The final assert evaluates the condition
    // once more, so a condition that turns true just at the deadline still passes.
    long end = System.currentTimeMillis() + 10000;
    while (!done.getAsBoolean() && System.currentTimeMillis() < end)
      try { Thread.sleep(10); } catch (InterruptedException e) { }
    assertTrue(done.getAsBoolean());
  }

  private static int ports;
}
