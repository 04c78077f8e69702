/*
 * Implements a workbench view that shows a network's controller screen as a VT100-style terminal
 * and drives its backup and restore. The network fires topics: each "terminalUpdated" line is
 * stored into the row arrays and flags the buffer, and a background BufferMonitor thread polls
 * that flag and repaints the editor through InfinityVt100TextModel and InfinityVt100TextParser.
 * Five commands switch the network between terminal, backup and reload modes and toggle each
 * other's enabled state. When the network fires "backupModeDone" or "reloadModeDone", the buttons
 * return to idle. doLoadValue must have set net before any command runs, and deactivated ends the
 * session and the monitor thread.
 */
package com.tridium.andoverInfinity.ui.terminal;

import com.tridium.andoverInfinity.BInfinityNetwork;
import com.tridium.andoverInfinity.comm.BInfinityLine;
import com.tridium.andoverInfinity.comm.Vt100Const;
import com.tridium.util.EscUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.StringTokenizer;

import javax.baja.file.BFileSystem;
import javax.baja.file.BIFile;
import javax.baja.file.FilePath;
import javax.baja.gx.BColor;
import javax.baja.gx.BFont;
import javax.baja.naming.BOrd;
import javax.baja.naming.OrdQuery;
import javax.baja.naming.UnresolvedException;
import javax.baja.nre.util.ByteBuffer;
import javax.baja.space.BSpace;
import javax.baja.sys.BBlob;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BBorder;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.enums.BScrollBarPolicy;
import javax.baja.ui.file.BFileChooser;
import javax.baja.ui.file.ExtFileFilter;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.pane.BTextEditorPane;
import javax.baja.ui.text.Position;
import javax.baja.ui.util.UiLexicon;
import javax.baja.workbench.view.BWbComponentView;

/**
 * ROWS and COLUMNS, used unqualified throughout, size both the row buffers and the editor pane.
 */
public class BInfinityVirtualTerminal extends BWbComponentView implements Vt100Const
{

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BInfinityVirtualTerminal.class);

  ////////////////////////////////////////////////////////////////
  // Construction
  ////////////////////////////////////////////////////////////////

  public BInfinityVirtualTerminal()
  {  
    //fill the initial terminal with spaces
    for (int i = 0; i < ROWS; i++)
    {
      // Each row starts as a run of spaces with an all-'N' format string of the same length, so
      // the parser turns every row into one type-0 segment until the controller sends real data.
      lines[i] = "                                                                                ";
      lineFormats[i] = "NNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNN";
    }

    // The controller, model and parser installed below replace the editor's defaults, so repaints
    // go through InfinityVt100TextModel.setText instead of plain text.
    console = new BTextEditorPane("", ROWS, COLUMNS, false);
    console.setBorderPolicy(BScrollBarPolicy.always);
    console.getEditor().setCaretBlinking(true);
    controller = new InfinityVt100TextController(this);
    model = new InfinityVt100TextModel();
    console.getEditor().setController(controller);
    console.getEditor().setModel(model);
    // InfinityVt100TextModel.setText casts the editor's parser to InfinityVt100TextParser, so this
    // parser must stay installed for repaints to work.
    console.getEditor().setParser(new InfinityVt100TextParser());
    console.getEditor().getOptions().getColorCoding().setForeground(BColor.black);
    console.getEditor().getOptions().getColorCoding().setKeyword(BColor.cornflowerBlue);
    console.getEditor().getOptions().getColorCoding().setNumberLiteral(BColor.white);
    console.getEditor().getOptions().getColorCoding().setBracket(BColor.darkGrey);
    setTransferWidget(console.getEditor());

    BGridPane buttonPane = new BGridPane();
    buttonPane.setColumnCount(5);
    buttonPane.add(null, new BButton(cmdStartConsole));
    buttonPane.add(null, new BButton(cmdStopConsole));
    buttonPane.add(null, new BButton(cmdBackup));
    buttonPane.add(null, new BButton(cmdRestore));
    buttonPane.add(null, new BButton(cmdAbort));

    // This is the idle state, the same one setCommandsToNormal restores: only Start, Backup and
    // Restore can be used.
    cmdStartConsole.setEnabled(true);
    cmdStopConsole.setEnabled(false);
    cmdBackup.setEnabled(true);
    cmdRestore.setEnabled(true);
    cmdAbort.setEnabled(false);

    BBorderPane borderPane = new BBorderPane
         (console, 
          new BLabel("Infinity VT100 Terminal Interface", BFont.make("bold italic 20pt Times New Roman")), 
          BBorder.DEFAULT);

    BEdgePane edge = new BEdgePane();
    edge.setCenter(borderPane);
    edge.setBottom(new BBorderPane(buttonPane, 10,0,0,0));
    setContent(edge);
    
    registerForComponentEvents(console);
    // The monitor polls bufferChanged until deactivated clears alive, so every terminal update is
    // painted from this thread rather than from the event handler.
    if (bufferMonitor == null) bufferMonitor = new BufferMonitor();
    bufMonThread = new Thread(bufferMonitor, "infinBufMon");
    alive = true;
    bufMonThread.start();

    console.getEditor().requestFocus();
  }
  
  /**
   * Commands dereference net directly, so they rely on this having run; registering for the
   * network's events is what lets handleComponentEvent receive its topics.
   */
  public void doLoadValue(BObject object, Context cx)
  {
    net = (BInfinityNetwork)object;
    registerForComponentEvents(net);
    net.refresh();
  }
  
  public void deactivated()
  {
    // Stop is enabled only while a terminal session is on, so this turns terminal mode off on the
    // network before the view goes away.
    if (cmdStopConsole.isEnabled())
    {
      try
      {
        cmdStopConsole.doInvoke();
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    alive = false;
    // The interrupt wakes the monitor from its 100 ms sleep so it sees alive as false at once.
    bufMonThread.interrupt();
    bufMonThread = null;
  }

  ////////////////////////////////////////////////////////////////
  // Methods
  ////////////////////////////////////////////////////////////////

  public void exec(String cmd)
  {
    // Every newline is sent as a carriage return, so "dir\n" goes out as "dir\r".
    cmd = cmd.replace('\n', '\r');
      try
      {
        // Before a network is loaded, keystrokes are dropped, and a failure while sending is only
        // printed.
        if (net != null) net.keystrokesCommand(BString.make(cmd));
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
  }
 

  /**
   * As events come in from the controller, render them
   */
  public void handleComponentEvent(BComponentEvent event)
  {
    super.handleComponentEvent(event);
    // Only events from the loaded network are handled, and other sources still reach the
    // superclass above.
    if (event.getSourceComponent() == net)
    {
      if (event.getId() == BComponentEvent.PROPERTY_CHANGED)
      {
      }
      // Topic events from the network carry the three slot names handled below. backupModeDone and
      // reloadModeDone put the command buttons back to their idle state.
      if (event.getId() == BComponentEvent.TOPIC_FIRED)
      {
        if (event.getSlotName() == "backupModeDone")
        {
          // Any topic value that is not a BBlob is treated as a missing dump.
          BBlob backupBlob = null;
          if (event.getValue() instanceof BBlob)
          {
            backupBlob = (BBlob)event.getValue();
          }
          if (backupBlob != null)
          {
            byte fileBytes[] = backupBlob.copyBytes();
            System.out.println("blob size is " + fileBytes.length);
            System.out.println(new String(fileBytes));
            BFileSystem fs = BFileSystem.INSTANCE;
            try
            {
              // The dump goes to the file chosen in BackupCommand; an IOException is reported in a
              // dialog and the buttons still reset below.
              BIFile tmpFile = fs.makeFile(toFilePath(backupFile));
              OutputStream backupOutputStream =
                tmpFile.getOutputStream();
              backupOutputStream.write(fileBytes);
              backupOutputStream.close(); backupOutputStream = null;
            }
            catch (IOException e)
            {
              e.printStackTrace();
              BDialog.error(this, "Backup not saved to " + backupFile, e, e);
            }
          }
          else
          {
            System.out.println("backup  blob is null");
            BDialog.error(this, "Backup failed: the controller sent no dump");
          }
          System.out.println("backupModeDone");
          // The buttons reset whether or not the dump was saved.
          setCommandsToNormal();
        }
        else if (event.getSlotName() == "reloadModeDone")
        {
          System.out.println("backupModeDone");
          setCommandsToNormal();
        }
        else if (event.getSlotName() == "terminalUpdated")
        {
          // The caret moves to the new line and column, while the text lands in the previous line
          // number, the row that was just redrawn.
          BInfinityLine newLine = (BInfinityLine)event.getValue();
          caretPosition = new Position(newLine.getNewLineNumber(), newLine.getNewColumnNumber());
          // A row is cut to 80 columns, and a shorter one is kept whole.
          try
          {
            // The row index comes from the controller and must lie within 0 to ROWS-1. For
            // example, a 90-character text is cut to COLUMNS characters, while a 5-character one
            // makes substring throw and is stored whole below.
            lines[newLine.getPreviousLineNumber()] =
              newLine.getLineText().substring(0,COLUMNS);
            lineFormats[newLine.getPreviousLineNumber()] =
              newLine.getLineFormat().substring(0,COLUMNS);
          }
          catch (StringIndexOutOfBoundsException e)
          {
            // Text and format fall back together, so if only the format is short, the text cut
            // above is replaced by the full text.
            lines[newLine.getPreviousLineNumber()] = newLine.getLineText();
            lineFormats[newLine.getPreviousLineNumber()] = newLine.getLineFormat();
          }

          // No painting happens on the event thread. Several updates that arrive between two polls
          // share one repaint within about 100 ms.
          bufferChanged = true;
        }
      }
    }
  }
  
  /**
   * Each repaint re-parses all ROWS rows. caretPosition is never null here, because the flag is
   * only set after the caret has been stored.
   */
  protected void repaintBuffer()
  {
    model.setText(lines, lineFormats);
    console.getEditor().moveCaretPosition(caretPosition);
  }
  
  private void setCommandsToNormal()
  {
    cmdStartConsole.setEnabled(true);
    cmdStopConsole.setEnabled(false);
    cmdBackup.setEnabled(true);
    cmdRestore.setEnabled(true);
    cmdAbort.setEnabled(false);
  }

  ////////////////////////////////////////////////////////////////
  // Commands
  ////////////////////////////////////////////////////////////////

  class StartConsole extends Command
  {
    /**
     * The owner is kept so that focus returns to the terminal once the session starts.
     */
    BWidget owner;

    StartConsole(BWidget owner)
    {
      super(owner, lexicon, "startVirtualTerminal");
        this.owner = owner;
    }
    public CommandArtifact doInvoke() throws Exception
    {
      // While the session runs, only Stop stays enabled, so backup and restore cannot start in the
      // middle of it.
      net.setTerminalModeActive(BBoolean.TRUE);
      setEnabled(false);
      cmdStopConsole.setEnabled(true);
      cmdBackup.setEnabled(false);
      cmdRestore.setEnabled(false);
      cmdAbort.setEnabled(false);
      owner.requestFocus();
      return null;
    }
  }

  class StopConsole extends Command
  {
    StopConsole(BWidget owner)
    {
        super(owner, lexicon, "stopVirtualTerminal");
    }
    public CommandArtifact doInvoke() throws Exception
    {
      // The Stop command restores the same button state as setCommandsToNormal, then turns
      // terminal mode off on the network.
      net.setTerminalModeActive(BBoolean.FALSE);
      cmdStartConsole.setEnabled(true);
      setEnabled(false);
      cmdBackup.setEnabled(true);
      cmdRestore.setEnabled(true);
      cmdAbort.setEnabled(false);
      return null;
    }
  }
  
  class BackupCommand extends Command
  {
    BackupCommand(BWidget owner)
    {
        super(owner, lexicon, "backupControllerCommand");
    }
    
    public CommandArtifact doInvoke() throws Exception
    {
      // The chooser opens where the network's remembered file points.
      backupDir = net.getRestoreFile();
      BFileChooser chooser = BFileChooser.makeSave(getOwner());
      chooser.setCurrentDirectory(backupDir);
      chooser.addFilter(new ExtFileFilter("dmp Files", new String[] {"txt", "TXT", "dmp", "DMP"}));
      BFileSystem system = BFileSystem.INSTANCE;
      // Choices are limited to the station file space, which lets toFilePath find a FilePath in
      // the result.
      if(system != null) chooser.setSpaces(new BSpace[] { system });
      BOrd ord = chooser.show();
      // Cancelling leaves the mode and the buttons unchanged.
      if(ord == null) return null;
      backupDir = chooser.getCurrentDirectory();
      // backupFile is read later, when the "backupModeDone" topic arrives with the dump.
      backupFile = ord;
      // The dump arrives asynchronously. Until the done topic resets the buttons, only Abort is
      // enabled.
      net.backupModeActivate();
      cmdStopConsole.setEnabled(false);
      cmdStartConsole.setEnabled(false);
      cmdRestore.setEnabled(false);
      setEnabled(false);
      cmdAbort.setEnabled(true);
      // The chosen file is remembered on the network, so the next Backup or Restore opens there.
      net.setRestoreFile(ord);
      return null;
    }
  }
  
  class RestoreCommand extends Command
  {
    RestoreCommand(BWidget owner)
    {
        super(owner, lexicon, "restoreControllerCommand");
    }
    
    public CommandArtifact doInvoke() throws Exception
    {
      backupDir = net.getRestoreFile();
      // When the network has no remembered file, the chooser starts in "!infinity_backups".
      if (backupDir == null || backupDir.isNull())
      {
        FilePath dirPath = new FilePath("!infinity_backups");
        backupDir = BOrd.make(dirPath);
      }
        
      BFileChooser chooser = BFileChooser.makeSave(getOwner());
      chooser.setCurrentDirectory(backupDir);
      // A save chooser is used to pick an existing file, so the overwrite prompt is turned off.
      chooser.setConfirmOverwrite(false);
      chooser.addFilter(new ExtFileFilter("dmp Files", new String[] {"txt", "TXT", "dmp", "DMP"}));
      BFileSystem system = BFileSystem.INSTANCE;
      if(system != null) chooser.setSpaces(new BSpace[] { system });
      BOrd ord = chooser.show();
      if(ord == null) return null;
      //lease the network while the reload is prepared
      BInfinityVirtualTerminal.this.net.getComponentSpace().sync();
      // The arguments are a depth of 2 and a timeout of 60000 ms, one minute.
      net.lease(2,60000);
      //need to read in the lines and remove certain portions before
      //sending the text to the network
      BufferedReader in;
      try
      {
        // If the ord does not resolve or the file cannot be read, the command ends with no mode
        // change.
        BIFile restoreFile = (BIFile) ord.resolve().get();
        InputStream restoreFileIn = restoreFile.getInputStream();
        ByteBuffer restoreFileBytes = new ByteBuffer(restoreFileIn.available());
        restoreFileBytes.readToEnd(restoreFileIn);
        restoreFileIn.close();
        in = new BufferedReader(new InputStreamReader(restoreFile.getInputStream()));
      }
      catch (UnresolvedException ue)
      {
        return null;
      }
      catch (IOException ioe)
      {
        return null;
      }
      

      net.setRestoreFile(ord);
      // The reader is closed in there. A missing lexicon entry or a truncated section throws out
      // of doInvoke before anything is sent.
      StringBuffer sb = removeUnneededLines(in);
      System.out.println(sb.toString());
      BFileSystem fs = BFileSystem.INSTANCE;
      FilePath fp = toFilePath(ord);
      // For example, choosing "backups/ctl.dmp" also writes "backups/ctl.dmp.scrubbed" with the
      // filtered text.
      BIFile massagedFile = fs.makeFile(new FilePath(fp.getBody() + ".scrubbed"));
      writeFile(massagedFile, sb.toString().getBytes());
      
      // The same filtered text is encoded with the platform default charset and sent for reload.
      // Afterwards only Abort is enabled until "reloadModeDone" arrives.
      BBlob resultsBlob = BBlob.make(sb.toString().getBytes());
      net.reload(resultsBlob);
      cmdStartConsole.setEnabled(false);
      cmdStopConsole.setEnabled(false);
      cmdBackup.setEnabled(false);
      setEnabled(false);
      cmdAbort.setEnabled(true);

      return null;
    }
    
    /**
     * A write failure is only printed, and the reload still goes ahead.
     */
    private void writeFile(BIFile file, byte[] fileBytes)
    {
      try
      {
        OutputStream backupOutputStream =
          file.getOutputStream();
        backupOutputStream.write(fileBytes);
        backupOutputStream.close(); backupOutputStream = null;
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
    }
    
    /**
     * Filters a backup file before reload. Blank lines are kept and lines starting with an
     * apostrophe are dropped. A line starting with "EndOfReload" is kept and ends the scan. Every
     * other top-level line names a section by its first colon-separated token. That section needs
     * "Section.<name>" and "Section.<name>End" lexicon entries, and a missing entry throws, as does
     * a file that ends inside a section. The reader is closed on return.
     */
    private StringBuffer removeUnneededLines(BufferedReader in) throws Exception
    {
      // readLine strips line terminators, so every kept line is re-terminated with "\n".
      StringBuffer results = new StringBuffer();
        try
        {
          String ignoreOrInclude;
          String newLine;
          while ((newLine = in.readLine()) != null)
          {
            //keep blank lines, always ignore comments
            if (newLine.length() == 0)
            {
              results.append("\n");
              continue;
            }
            else if (newLine.charAt(0) == '\'')
            {
              continue;
            }
            // A line made only of colons, such as "::", has no tokens and is skipped.
            StringTokenizer lineTokenizer = new StringTokenizer(newLine, ":");
            //use the lexicon to determine the format of the restore file
            //and the sections that need to be sent back to the controller.
            //each section has a "Section.<name>" entry telling whether it is
            //excluded, and a matching "Section.<name>End" entry
            if (lineTokenizer.countTokens() < 1) continue;
              
            else if (newLine.startsWith("EndOfReload"))
            {
              results.append(newLine + "\n");
              break;
            }
            // The first token is trimmed and escaped for use as a lexicon key; for example, "
            // Points : 12" gives "Points".
            String sectionName = EscUtil.slot.escape(lineTokenizer.nextToken().trim());
            //first check if the entire section can be ignored
            ignoreOrInclude = lexicon.get("Section." + sectionName);
            if (ignoreOrInclude == null)
            {
              throw new Exception("lexicon entry missing:" + "Section." + sectionName);
            }
            //first case, just exclude the whole section
            else if (ignoreOrInclude.startsWith("Exclude"))
            {
              String sectionEnd = lexicon.get("Section." + sectionName + "End");
              if (sectionEnd == null)
                throw new Exception("lexicon entry missing:"
                                    + "Section." + sectionName + "End");
              // The header line is not appended, so the whole section, end marker included,
              // vanishes from the result.
              excludeSection(in, sectionName, sectionEnd);
            }
            else
            {
              //most cases, we need to step into this section and
              //sub sections to search for lines we need to remove
              results.append(newLine).append("\n");
              //now determine sub lines to ignore
              String sectionEnd = lexicon.get("Section." + sectionName + "End");
              if (sectionEnd == null)
                throw new Exception("lexicon entry missing:"
                                    + "Section." + sectionName + "End");
              while (true)
              {
                newLine = in.readLine();
                if (newLine == null)
                  throw new Exception("restore file ends before " + sectionEnd);
                if (newLine.length() == 0)
                {
                  results.append("\n");
                  continue;
                }
                else if (newLine.charAt(0) == '\'')
                {
                  continue;
                }
                else if (newLine.trim().startsWith(sectionEnd))
                {
                  results.append(newLine).append("\n");
                  break;
                }
                StringTokenizer st = new StringTokenizer(newLine.trim(), ":");
                if (st.hasMoreTokens())
                {
                  String token = EscUtil.slot.escape(st.nextToken().trim());
                  // Sub-line keys have no "Section." prefix, for example "Points.Code". A missing
                  // key here means include, unlike the top level, where it throws.
                  ignoreOrInclude = lexicon.get(sectionName + "." + token);
                  System.out.println(sectionName + "." + token + "=" + ignoreOrInclude);
                  if (ignoreOrInclude != null && ignoreOrInclude.equalsIgnoreCase("Exclude"))
                  {
                    // An excluded Code line also drops its whole body through EndCode, while any
                    // other excluded token drops just its own line.
                    if (token.equalsIgnoreCase("Code"))
                    {
                      //special case - user.Code sections
                      excludeSection(in,"Code","EndCode");
                    }
                    continue;
                  }
                  results.append(newLine).append("\n");
                  // An included Code body is copied without any lexicon lookups, apart from
                  // dropping comment lines. Only a line starting with "EndCode" ends it, and that
                  // line is kept.
                  if (token.equalsIgnoreCase("Code"))
                  {
                    //special case - user.Code sections
                    while (true)
                    {
                      newLine = in.readLine();
                      if (newLine == null)
                        throw new Exception("restore file ends before EndCode");
                      if (newLine.length() == 0)
                      {
                        results.append("\n");
                        continue;
                      }
                      else if (newLine.charAt(0) == '\'')
                      {
                        continue;
                      }
                      results.append(newLine).append("\n");
                      if (newLine.trim().startsWith("EndCode")) break;
                    }
                  }
                }
              }
            }
          }
        }
        catch (IOException e)
        {
          // On a read error the text filtered so far is returned and still gets reloaded.
          e.printStackTrace();
        }
        finally
        {
          in.close();
        }
        return results;
    }

    /**
     * Reads and discards lines up to and including the first one that, once trimmed, starts with
     * sectionEnd, and throws when the file ends first.
     */
    private void excludeSection(BufferedReader in, String sectionName, 
                                String sectionEnd) throws Exception
    {
      System.out.println("exludeSection:" + sectionName + ">" + sectionEnd);
      String newLine;
      while (true)
      {
        newLine = in.readLine();
        if (newLine == null)
          throw new Exception("restore file ends before " + sectionEnd);
        // Blank lines inside an excluded section are dropped too, though they are kept everywhere
        // else.
        if (newLine.trim().startsWith(sectionEnd)) break;
      }
      return;
    }

  }
  
  class AbortCommand extends Command
  {
    AbortCommand(BWidget owner)
    {
        super(owner, lexicon, "abortCommand");
    }
    
    public CommandArtifact doInvoke() throws Exception
    {
      // The buttons are left as they are here; they return to idle only when the network fires
      // "backupModeDone" or "reloadModeDone".
      BInfinityVirtualTerminal.this.net.abortReload();
      return null;
    }
  }
  
  final class BufferMonitor implements Runnable
  {
    public final void run()
    {
      alive = true;
      while (alive)
      {
        try
        {
          if (bufferChanged)
          {
            // The flag is cleared before repainting, so an update that arrives during the repaint
            // sets it again and is painted on the next pass rather than lost.
            bufferChanged = false;
            repaintBuffer();
          }
          else Thread.sleep(100);
        }
        catch (NullPointerException npe)
        {
          // A failed repaint is printed and the loop keeps polling; an interrupt only cuts the
          // sleep short, and alive decides whether to continue.
          npe.printStackTrace();
        }
        catch (InterruptedException ie)
        {
        }
      }
    }
  }


  ////////////////////////////////////////////////////////////////
  // Fields
  ////////////////////////////////////////////////////////////////
  volatile boolean alive = false;
  /**
   * The event thread sets this flag and the monitor thread clears it; volatile makes each side see
   * the other's write.
   */
  volatile boolean bufferChanged = false;
  BufferMonitor bufferMonitor;
  Thread bufMonThread;
  /**
   * One lexicon serves every instance, giving both the command labels and the section rules for
   * restore filtering.
   */
  static final UiLexicon lexicon = UiLexicon.makeUiLexicon(BInfinityVirtualTerminal.class);
  BTextEditorPane console;
  /**
   * Field initializers run before the constructor body, so these commands already exist when it
   * wires them into buttons.
   */
  StartConsole cmdStartConsole = new StartConsole(this);
  StopConsole cmdStopConsole = new StopConsole(this);
  RestoreCommand cmdRestore = new RestoreCommand(this);
  BackupCommand cmdBackup = new BackupCommand(this);
  AbortCommand cmdAbort = new AbortCommand(this);
  BInfinityNetwork net;
  boolean consoleJobComplete = false;
  /**
   * The two arrays run in parallel: a row's text and its format line share an index and are handed
   * to the model together.
   */
  String[]lines = new String[ROWS];
  String[]lineFormats = new String[ROWS];
  InfinityVt100TextController controller;
  InfinityVt100TextModel model;
  /**
   * Both fields are static, so every terminal view in the VM shares the last backup directory and
   * the target file.
   */
  static BOrd backupDir = null;
  static BOrd backupFile = null;
  Position caretPosition;

  /**
   * This method converts an ord into a FilePath.  If the ord
   * does not contain a FilePath (such as a QueryOrd) then it throws
   * an IllegalStateException.
   */
  public static FilePath toFilePath(BOrd ord)
  {
    // parse ord into query
    OrdQuery[] q = ord.parse();

    // search for file path
    for (int i=0; i<q.length; ++i)
      if (q[i] instanceof FilePath) return (FilePath)q[i];

    // we don't support non-file paths
    throw new IllegalStateException();
  }
  
  /**
   * This is the position from the latest "terminalUpdated" event, and null before the first one.
   */
  public Position getCaretPosition()
  {
    return caretPosition;
  }

}
