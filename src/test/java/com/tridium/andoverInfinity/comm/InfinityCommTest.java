/*
 * Covers four areas. The BVt100 emulator is fed one character at a time and checked for cursor
 * moves, erases, attributes, line drawing, insert mode, scrolling and mode detection. The
 * communicator's grantAccess is checked under reload, backup and terminal modes. The serial
 * receiver's framing is checked by sending raw bytes through Capture requests on a started fixture
 * and timing when each frame ends.
 */
package com.tridium.andoverInfinity.comm;

import static org.junit.Assert.*;

import java.nio.charset.StandardCharsets;
import java.util.*;

import com.tridium.andoverInfinity.InfinityFixture;
import com.tridium.andoverInfinity.comm.req.*;
import com.tridium.ddf.comm.IDdfDataFrame;
import com.tridium.ddf.comm.req.BIDdfRequest;

import javax.baja.sys.BRelTime;

import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class InfinityCommTest
  implements Vt100Const
{
  @Rule public TemporaryFolder home = new TemporaryFolder();

  private static BVt100 screen(String bytes)
  {
    BVt100 s = new BVt100();
    for (char c : bytes.toCharArray()) s.processByte(c);
    return s;
  }

  @Test public void emulatorMovesErasesAttributesAndDrawsLines()
  {
    // ESC[2;5H puts the cursor at row 1, column 4, so ABCDE fills columns 4 to 8 as normal,
    // normal, bold, reverse, normal. ESC[A moves up to row 0, ESC[3C moves right to column 12, and
    // ESC[2D moves back to column 10, where X lands. CR LF then places Y at row 1, column 0,
    // leaving the cursor at [1:1].
    BVt100 s = screen(ESC + "[2;5HAB" + ESC + "[1mC" + ESC + "[7mD" + ESC + "[0mE" + ESC + "[A" + ESC + "[3C" + ESC + "[2DX\r\nY");
    assertEquals("X", s.getContentLine(0).trim());
    assertEquals('X', s.getContentLine(0).charAt(10));
    assertEquals("Y   ABCDE", s.getContentLine(1).substring(0, 9));
    assertEquals("NNNNNNBRN", s.getFormatLine(1).substring(0, 9));
    assertEquals("[1:1]", s.getCursorPosition().toString());

    // ESC[K erases from column 2 to the end of the line, leaving AB. ESC[1K erases from the start
    // through column 1, leaving IJ. ESC[2J then blanks the whole screen.
    s = screen(ESC + "[5;1HABCDEF" + ESC + "[5;3H" + ESC + "[K" + ESC + "[6;1HGHIJ" + ESC + "[6;2H" + ESC + "[1K");
    assertEquals("AB", s.getContentLine(4).trim());
    assertEquals("IJ", s.getContentLine(5).trim());
    s.processByte(ESC); s.processByte('['); s.processByte('2'); s.processByte('J');
    assertEquals("", s.getContentLine(4).trim());

    // With the ESC(0 character set, l, q, k and x show as +, -, + and |, while the format line
    // keeps l, -, k and |. Insert mode then pushes Z in at column 1, shifting the rest right.
    s = screen(ESC + "(0lqkx" + ESC + "(Bx" + ESC + "[4h" + ESC + "[1;2HZ");
    assertEquals("+Z-+|x", s.getContentLine(0).substring(0, 6));
    assertEquals("lN-k|N", s.getFormatLine(0).substring(0, 6));
    assertTrue(s.isInsertMode());

    // After 24 newlines "top" has scrolled off and "end" sits on the last row. The backup newline
    // flag stays clear until one more newline arrives.
    s = screen("top" + "\n".repeat(24) + "end");
    assertEquals("", s.getContentLine(0).trim());
    assertEquals("end", s.getContentLine(23).trim());
    assertFalse(s.isBackupmodeNewLine());
    s.processByte('\n');
    assertTrue(s.isBackupmodeNewLine());
  }

  @Test public void emulatorModesComeFromTheScreen()
  {
    assertEquals(COMMAND_PROMPT, screen(ESC + "[24;1HNetCtl> ").getMode());
    assertEquals(LOGIN_PROMPT, screen("Login: ").getMode());
    assertEquals(PASSWORD_PROMPT, screen("Password: ").getMode());
    assertEquals(RELOAD_PROMPT, screen("Reload> ").getMode());
    // A prompt followed by typed text does not count as a command prompt.
    assertEquals(UNKNOWN, screen("NetCtl> INF").getMode());
    BVt100 s = screen(ESC + "[24;1HBuilding list...");
    assertEquals(BUILDING_LIST, s.getMode());
    assertEquals("BUILDING_LIST", cursorModes[s.getMode()]);
    assertFalse(s.isCursorOnPrompt());
  }

  @Test public void grantAccessByMode()
  {
    InfinityFixture f = new InfinityFixture(home.getRoot());
    BInfinityCommunicator comm = (BInfinityCommunicator)f.net.getCommunicator();
    BIDdfRequest keys = new BInfinityKeystrokeRequest(new byte[] { 'a' }), line = new BInfinityReloadLineRequest(),
      reload = new BInfinityReloadInfinetRequest(), read = new BInfinityReadPointRequest();
    // With no mode active, a point read is granted. In reload mode, keystroke, reload-line and
    // reload-Infinet requests are granted and reads are refused. Adding backup mode leaves only
    // keystrokes. Terminal mode alone grants keystrokes and refuses reload requests and reads.
    assertTrue(comm.grantAccess(read));
    f.net.setReloadModeActive(true);
    assertTrue(comm.grantAccess(keys) && comm.grantAccess(line) && comm.grantAccess(reload));
    assertFalse(comm.grantAccess(read));
    f.net.setBackupModeActive(true);
    assertTrue(comm.grantAccess(keys));
    assertFalse(comm.grantAccess(line) || comm.grantAccess(read));
    f.net.setBackupModeActive(false);
    f.net.setReloadModeActive(false);
    f.net.setTerminalModeActive(javax.baja.sys.BBoolean.TRUE);
    assertTrue(comm.grantAccess(keys));
    assertFalse(comm.grantAccess(reload) || comm.grantAccess(read));
    f.stop();
  }

  /** Sends raw bytes and keeps the frames received, up to the number wanted. */
  static class Capture
    implements BIDdfRequest
  {
    /**
     * toByteArray records the send time. processReceive keeps only non-empty frames and returns
     * DONE once it holds the wanted number, otherwise null.
     */
    Capture(String out, int want) { this.out = out; this.want = want; }
    public byte[] toByteArray() { start = System.currentTimeMillis(); return out.getBytes(StandardCharsets.ISO_8859_1); }
    public byte[] processReceive(IDdfDataFrame frame)
    {
      if (frame.getFrameSize() > 0) frames.add(new String(frame.getFrameBytes(), StandardCharsets.ISO_8859_1));
      return frames.size() >= want ? DONE : null;
    }
    final String out;
    final int want;
    long start;
    final List<String> frames = new ArrayList<>();
  }

  private static Capture send(InfinityFixture f, String out, int want) { return send(f, new Capture(out, want)); }

  private static Capture send(InfinityFixture f, Capture c)
  {
    assertNull(f.net.getDdfCommunicator().transact(c));
    return c;
  }

  @Test public void receiverEndsFramesByPromptBuildingListBackupNewLineAndIdleTime() throws Exception
  {
    InfinityFixture f = new InfinityFixture(home.getRoot()).start();
    // A 2000 ms idle time means a frame that ends in under 1500 ms must have been ended by the
    // prompt.
    f.receiver().setElapsedTimeForEndOfMessage(BRelTime.make(2000));
    Capture c = send(f, "PING ZN1\r", 1);
    assertTrue(c.frames.get(0).endsWith("NetCtl> "));
    assertTrue(System.currentTimeMillis() - c.start < 1500);

    f.receiver().setElapsedTimeForEndOfMessage(BRelTime.make(300));

    // A 600 ms list delay is longer than the 300 ms idle time, yet the frame still runs from
    // "Building list" through to the prompt.
    f.ctl.setListDelay(600);
    c = send(f, "LIST CONTROLLERS\r", 1);
    assertTrue(c.frames.get(0).contains("Building list") && c.frames.get(0).endsWith("NetCtl> "));

    // "PIN" without a carriage return brings no prompt, so the frame ends only after the 300 ms
    // idle time. The lone "\r" then finishes the line before the next step.
    c = send(f, "PIN", 1);
    assertEquals("PIN", c.frames.get(0));
    assertTrue(System.currentTimeMillis() - c.start >= 300);
    send(f, "\r", 1);

    f.ctl.setListDelay(20);
    // Backup mode is switched on at the moment of sending, so the frame ends at a newline and does
    // not wait for a prompt.
    c = send(f, new Capture("SAVE\r", 1) { public byte[] toByteArray() { f.net.setBackupModeActive(true); return super.toByteArray(); } });
    f.net.setBackupModeActive(false);
    assertTrue(c.frames.get(0).startsWith("SAVE\r\n") && c.frames.get(0).endsWith("\n"));
    f.stop();
  }
}
