/*
 * Tests the Infinity virtual terminal view against an InfinityFixture controller whose home is a
 * fresh temporary folder for each test. Each test starts the fixture, binds a new view to the
 * fixture's network, then drives the view's commands and key events. Because the controller
 * answers on its own thread, tests poll fixture or view state with await before asserting. Restore
 * tests go through a helper that writes the backup file, preselects it in the file chooser and
 * invokes the restore command.
 */
package com.tridium.andoverInfinity.ui.terminal;

import static com.tridium.andoverInfinity.InfinityFixture.await;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.*;

import com.tridium.andoverInfinity.BInfinityNetwork;
import com.tridium.andoverInfinity.InfinityFixture;

import javax.baja.naming.BOrd;
import javax.baja.sys.*;
import javax.baja.ui.event.BKeyEvent;
import javax.baja.ui.file.BFileChooser;
import javax.baja.ui.text.Position;

import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class InfinityVirtualTerminalTest
{
  /**
   * Root of the fixture's home; the test at 84 reads back a file chosen as "file:^backups/..."
   * from this folder, so "^" ords resolve here.
   */
  @Rule public TemporaryFolder home = new TemporaryFolder();
  private InfinityFixture f;
  private BInfinityNetwork net;
  private BInfinityVirtualTerminal view;

  @Before public void setUp() throws Exception
  {
    f = new InfinityFixture(home.getRoot()).start();
    net = f.net;
    view = new BInfinityVirtualTerminal();
    // The view must be bound to the network before any of its commands are invoked.
    view.loadValue(net, null);
  }

  @After public void tearDown() { view.deactivate(); f.stop(); }

  private File file(String name) { return new File(home.getRoot(), name); }

  private void restore(String name, String... lines) throws Exception
  {
    // The backups folder is created on each call because every test starts from an empty home.
    file("backups").mkdirs();
    // Lines are joined with newlines and given a trailing newline, so the last line is terminated
    // like the others.
    Files.writeString(file("backups/" + name).toPath(), String.join("\n", lines) + "\n");
    // Preselects the answer for the chooser that cmdRestore opens, so the restore runs without a
    // user.
    BFileChooser.choose(BOrd.make("file:^backups/" + name));
    view.cmdRestore.invoke();
  }

  @Test public void in10KeysTypedInTerminalModeReachTheControllerAndTheScreenComesBack() throws Exception
  {
    assertEquals(BInfinityVirtualTerminal.TYPE, net.getAgents(null).get(0).getType());
    view.cmdStartConsole.invoke();
    assertTrue(net.isTerminalModeActive());
    long start = System.currentTimeMillis();
    // Printable keys go through the controller's keyTyped, while Enter goes through the editor's
    // keyPressed.
    for (char c : "INFO".toCharArray()) view.controller.keyTyped(new BKeyEvent(0, c, false));
    view.console.getEditor().keyPressed(new BKeyEvent(BKeyEvent.VK_ENTER, '\n', false));
    await(() -> f.ctl.getCommands().contains("INFO"));
    // The 2000 ms limit covers the whole path from the first key to the command reaching the
    // controller.
    assertTrue(System.currentTimeMillis() - start < 2000);
    await(() -> view.model.getText().contains("Model: CX9200") && new Position(23, 8).equals(view.console.getEditor().getCaretPosition()));
    assertEquals(4, view.model.getLines()[0].getSegments()[0].type);
    view.cmdStopConsole.invoke();
    assertFalse(net.isTerminalModeActive());
  }

  @Test public void firstKeyAfterStartConsoleEchoesWellBeforeTheEndOfMessageTime() throws Exception
  {
    // The receiver is idle, waiting in its normal framing, when terminal mode begins.
    Thread.sleep(500);
    view.cmdStartConsole.invoke();
    long start = System.currentTimeMillis();
    view.controller.keyTyped(new BKeyEvent(0, 'Q', false));
    view.controller.keyTyped(new BKeyEvent(0, 'W', false));
    await(() -> view.model.getText().contains("QW"));
    // The echo must arrive within a third of the receiver's end-of-message time; with a 900 ms
    // setting, "QW" must show within 300 ms of the first key.
    assertTrue(System.currentTimeMillis() - start < f.receiver().getElapsedTimeForEndOfMessage().getMillis() / 3);
  }

  @Test public void in11BackupWritesTheDumpToTheChosenFile() throws Exception
  {
    BFileChooser.choose(BOrd.make("file:^backups/ctl.dmp"));
    view.cmdBackup.invoke();
    assertTrue(view.cmdAbort.isEnabled());
    await(() -> view.cmdBackup.isEnabled());
    assertEquals(String.join("\n", InfinityFixture.PROGRAM) + "\n", Files.readString(file("backups/ctl.dmp").toPath()));
    assertFalse(net.getBackupModeActive());
    // A finished backup also records the chosen ord as the network's restore file.
    assertEquals(BOrd.make("file:^backups/ctl.dmp"), net.getRestoreFile());
  }

  @Test public void in12RestoreSendsTheFilteredFileLineByLine() throws Exception
  {
    restore("site.dmp", InfinityFixture.PROGRAM);
    // The chooser opens in infinity_backups even though the chosen file lies under ^backups.
    assertEquals(BOrd.make("file:!infinity_backups"), BFileChooser.getLastShown().getShownIn());
    await(() -> !net.isReloadModeActive() && view.cmdRestore.isEnabled());
    List<String> kept = Arrays.asList("Controller : NetCtl", "EndController", "Program : FanControl", "  Flow : Fallthru",
      "  Code :", "    If RoomTemp > 75 Then FanCmd = On", "  EndCode", "EndProgram");
    // The controller must hold exactly these lines after the fixture program has been through the
    // restore filter.
    assertEquals(kept, f.ctl.getProgram());
    // The filtered copy is written beside the source with a ".scrubbed" suffix and ends with an
    // EndOfReload terminator.
    assertEquals(String.join("\n", kept) + "\nEndOfReload\n", Files.readString(file("backups/site.dmp.scrubbed").toPath()));
  }

  @Test public void restoreFilterNeedsALexiconEntryForEachSection() throws Exception
  {
    try
    {
      restore("bad.dmp", "Bogus : x", "EndBogus", "EndOfReload");
      fail();
    }
    catch (Exception e) { assertEquals("lexicon entry missing:Section.Bogus", e.getMessage()); }
    // A failed restore must leave reload mode off.
    assertFalse(net.isReloadModeActive());
  }

  @Test public void restoreOfAFileEndingInsideASectionFails() throws Exception
  {
    try
    {
      restore("cut.dmp", "Program : FanControl", "  Flow : Fallthru");
      fail();
    }
    catch (Exception e) { assertEquals("restore file ends before EndProgram", e.getMessage()); }
    assertFalse(net.isReloadModeActive());
  }

  @Test public void abortDuringReloadLeavesTheProgramAsItWas() throws Exception
  {
    List<String> lines = new ArrayList<>(Arrays.asList("Program : Big", "  Code :"));
    // 300 code lines make the reload long enough for an abort to land partway through.
    for (int i = 0; i < 300; i++) lines.add("    X = " + i);
    lines.addAll(Arrays.asList("  EndCode", "EndProgram", "EndOfReload"));
    List<BValue> done = new ArrayList<>();
    // Records each value of the reloadModeDone slot so the test can see how the reload ended.
    new Subscriber() { public void event(BComponentEvent e) { if ("reloadModeDone".equals(e.getSlotName())) done.add(e.getValue()); } }.subscribe(net);
    List<String> before = new ArrayList<>(f.ctl.getProgram());
    restore("big.dmp", lines.toArray(new String[0]));
    // Waiting for more than 5 reload lines makes sure the abort arrives after sending has begun.
    await(() -> f.ctl.getReloadLines().size() > 5);
    view.cmdAbort.invoke();
    await(() -> !done.isEmpty());
    // FALSE on reloadModeDone marks a reload that did not complete.
    assertEquals(BBoolean.FALSE, done.get(0));
    assertFalse(net.isReloadModeActive());
    assertFalse(net.isShouldAbortReload());
    // The aborted reload must not change the controller's program.
    assertEquals(before, f.ctl.getProgram());
    assertTrue(view.cmdRestore.isEnabled());
  }
}
