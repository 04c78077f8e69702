package com.tridium.andoverAC256;

import static org.junit.Assert.*;

import java.io.OutputStream;
import java.util.*;

import com.tridium.andoverAC256.enums.BAndoverPromptEnum;
import com.tridium.andoverAC256.messages.*;
import com.tridium.andoverAC256.point.*;

import javax.baja.control.BEnumPoint;
import javax.baja.sys.*;

import org.junit.*;

/** The rules the jobs rest on: prompts and errors, status parsing, listing layouts, framing. */
public class Ac256RulesTest
{
  static AndoverReceivedMessage msg(String s) { return new AndoverReceivedMessage(s); }

  @Test public void promptAndErrorDetection()
  {
    assertEquals(BAndoverPromptEnum.PPrompt, msg("\r\nAC256\r\nP>").getPrompt());
    AndoverReceivedMessage m = msg("\r\nR:12>");
    assertEquals(BAndoverPromptEnum.RPrompt, m.getPrompt());
    assertEquals(12, m.getDomain());
    assertFalse(m.isError());
    assertEquals(BAndoverPromptEnum.QueryMode, msg("\r\nNumber of IOUs?").getPrompt());
    m = msg("?Bad Reload Block?\u0007\r\n");
    assertEquals(BAndoverPromptEnum.Reloading, m.getPrompt());
    assertEquals(5, m.getExceptionCode());
    m = msg("\r\n?Invalid Variable?\u0007\r\nR>");
    assertTrue(m.isError());
    assertEquals("Invalid variable", m.getError());
    assertEquals("\r\n?Invalid Variable?", m.getErrorMsg());
    assertEquals(22, msg("\r\n?Non-existent LCU 4?\u0007\r\nR>").getExceptionCode());
    assertEquals(24, msg("Access Denied\u0007\r\nR>").getExceptionCode());
    assertFalse(msg("beep\u0007\r\nP>").isError());
    m = msg("no prompt");
    assertEquals(BAndoverPromptEnum.UnknownPrompt, m.getPrompt());
    assertTrue(m.isError());
    assertEquals("missing or invalid prompt", m.getErrorMsg());
  }

  @Test public void statusParsing()
  {
    AndoverStatusResponse r = new AndoverStatusResponse("\r\nUnit Number: 42   Attached IOUs: 3   Scan Interval: 1\r\n"
      + "Comm Faults on IOUs: 2\r\n  5, 7\r\nOutputs being Overriden:  DO1\r\nAttached LCUs: 4\r\nDisabled Vars: SV\r\n"
      + "FAIL x\r\n2008 MAR 12 WED   8 15 32    Rev 3.1\r\nR>");
    assertEquals(42, r.getUnitNumber());
    assertEquals(3, r.getNumberIOUs());
    assertEquals("2, 5, 7", r.getIOUCommFaults());
    assertEquals("DO1", r.getIOUOverrides());
    assertEquals(4, r.getNumberLCUs());
    assertEquals("none", r.getLCUCommFaults());
    assertEquals("SV", r.getDisabledVars());
    assertEquals(-1, r.getNumberFailures());
    assertEquals("2008 MAR 12 WED   8 15 32", r.getAndoverDateTime());
    r = new AndoverStatusResponse("\r\nUnit Number:  7   Scan Interval: 1\r\n0*** 0***   Rev 3.1\r\nR>");
    assertEquals(7, r.getUnitNumber());
    assertEquals(1, r.getNumberIOUs());
    assertEquals("time not set", r.getAndoverDateTime());
    assertEquals(0, new AndoverStatusResponse("\r\nR>").getNumberFailures());
  }

  @Test public void statusReadsTheWholeOverrideListAfterTheShortLabel()
  {
    assertEquals("DO1, DO2", new AndoverStatusResponse("\r\nOutputs being Overriden: DO1, DO2\r\nR>").getIOUOverrides());
  }

  @Test public void discoveryListingLayouts()
  {
    AndoverGetSystemTablePointsResponse sv =
      new AndoverGetSystemTablePointsResponse("\r\nTEMP1    =72.50    SETPT    =70     \r\nR>");
    assertEquals(2, sv.getNumberPointsReturned());
    assertEquals("SETPT=70", sv.getName(1) + "=" + sv.getValue(1));
    String sf = "\r\nF1       =1        F2       =0      \r\nSystem Defined Flags\r\nALARMS   =0      \r\nR>";
    AndoverGetFlagPointsResponse flags = new AndoverGetFlagPointsResponse(sf);
    flags.decodeMessage(true, false);
    assertEquals(2, flags.getNumberPointsReturned());
    flags.decodeMessage(false, true);
    assertEquals("ALARMS", flags.getName(0));
    flags.decodeMessage(true, true);
    assertEquals(3, flags.getNumberPointsReturned());
    AndoverGetIOPointsResponse io = new AndoverGetIOPointsResponse("\r\ndamper AO1      =12.00    \r\nfan    DO1      =OFF      \r\nR>");
    io.decodeMessage();
    assertEquals(2, io.getNumberPointsReturned());
    assertEquals("DO1=OFF fan", io.getName(1) + "=" + io.getValue(1) + " " + io.getPointNotes(1));
  }

  @Test public void listingValuesMayHoldAnEqualsSign()
  {
    AndoverGetFlagPointsResponse flags = new AndoverGetFlagPointsResponse("\r\nF1       =a=b      F2       =0      \r\nR>");
    flags.decodeMessage(true, false);
    assertEquals(2, flags.getNumberPointsReturned());
    assertEquals("F2=0", flags.getName(1) + "=" + flags.getValue(1));
    AndoverGetSystemTablePointsResponse sv =
      new AndoverGetSystemTablePointsResponse("\r\nTEMP1    =a=b      SETPT    =70     \r\nR>");
    assertEquals(2, sv.getNumberPointsReturned());
    assertEquals("SETPT=70", sv.getName(1) + "=" + sv.getValue(1));
  }

  @Test public void enumTagWithoutARangeFacetIsAReadFailure()
  {
    BAndoverEnumProxyExt ext = new BAndoverEnumProxyExt("MODE");
    new BEnumPoint().setProxyExt(ext);
    ext.setValue(new AndoverDataResponse("\r\nMODE     =AUTO   \r\nR>"));
    assertEquals("No Enum Defined", ext.getFaultCause());
  }

  @Test public void negativeValueRoundingToMinusOneIsSentAsMinusOne()
  {
    String[] sent = new String[1];
    new BAndoverNumericProxyExt("AO1") { { sent[0] = formatFloatString(-0.99996f); } };
    assertEquals("-1.000", sent[0]);
  }

  @Test public void networkTakesItsOwnDeviceFolder()
  {
    BAndoverNetwork net = new BAndoverNetwork();
    assertTrue(net.isChildLegal((BComponent)net.getDeviceFolderType().getInstance()));
  }

  @Test public void receiverFramesByDriverState()
    throws Exception
  {
    OutputStream[] line = new OutputStream[1];
    BAndoverNetwork net = Ac256JobsTest.network((in, out) -> line[0] = out);
    Sys.startStation().add(null, net);
    try
    {
      net.startComm();
      List<String> msgs = Collections.synchronizedList(new ArrayList<>());
      new Subscriber()
      {
        public void event(BComponentEvent e) { if (e.getSlot() == BAndoverNetwork.terminalUpdated) msgs.add(((BString)e.getValue()).getString()); }
      }.subscribe(net);
      String[][] steps = {
        { "1", "abc>de?f>", "abc>", "de?f>" },
        { "2", "Q?ok>", "Q?", "ok>" },
        { "3", "\n\u0013junk\u0011x\n", "\n", "Received RELOAD_PAUSE", "\u0013", "Received RELOAD_RUN", "\u0011",
          "WARNING: received illegal character during restore:78\n", "x\n" },
        { "7", "ab\n", "a", "b", "" } };
      for (String[] step : steps)
      {
        msgs.clear();
        net.setDriverState(Integer.parseInt(step[0]));
        line[0].write(step[1].getBytes());
        List<String> want = Arrays.asList(step).subList(2, step.length);
        Ac256JobsTest.await(() -> msgs.size() >= want.size());
        assertEquals(want, msgs);
      }
    }
    finally
    {
      Sys.startStation().remove(net);
    }
  }
}
