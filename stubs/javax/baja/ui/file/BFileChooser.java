/*
 * Stand-in for the host's file chooser dialog. Nothing is shown: show() answers the next ord the
 * run chose with choose(ord) (null, as a cancel, when none is waiting). The last chooser shown is
 * kept with the directory and filters it was shown with.
 */
package javax.baja.ui.file;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.baja.naming.BOrd;
import javax.baja.space.BSpace;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

public class BFileChooser
  extends BWidget
{
  public static BFileChooser makeSave(BWidget owner) { BFileChooser c = new BFileChooser(); c.save = true; return c; }
  public static BFileChooser makeOpen(BWidget owner) { return new BFileChooser(); }

  /** The run's choice for the next chooser shown; null cancels it. */
  public static void choose(BOrd ord) { answers.add(ord == null ? BOrd.NULL : ord); }
  public static BFileChooser getLastShown() { return lastShown; }

  /** The directory the chooser was shown in. */
  public BOrd getShownIn() { return shownIn; }
  public void setCurrentDirectory(BOrd dir) { currentDirectory = dir; }
  public BOrd getCurrentDirectory() { return currentDirectory; }
  public void addFilter(ExtFileFilter f) { filters.add(f); }
  public void setSpaces(BSpace[] spaces) { this.spaces = spaces; }
  public void setConfirmOverwrite(boolean b) { confirmOverwrite = b; }

  public void setDefaultFileName(String name) { defaultFileName = name; }
  public String getDefaultFileName() { return defaultFileName; }

  /**
   * The ords chosen: the next one the run chose, or with multiple all it chose; none when
   * cancelled. A save chooser makes the file it answers, as the host's does.
   */
  public BOrd[] show(boolean multiple)
  {
    java.util.List<BOrd> list = new ArrayList<>();
    for (BOrd o = show(); o != null; o = multiple ? show() : null) list.add(o);
    if (save)
    {
      for (BOrd o : list)
      {
        try { javax.baja.file.BFileSystem.INSTANCE.makeFile(new javax.baja.file.FilePath(o.toString().replaceFirst("^file:", ""))); }
        catch (java.io.IOException e) { throw new java.io.UncheckedIOException(e); }
      }
    }
    return list.toArray(new BOrd[0]);
  }

  public BOrd show()
  {
    lastShown = this;
    shownIn = currentDirectory;
    BOrd ord = answers.poll();
    if (ord == null || ord.isNull()) return null;
    String s = ord.toString();
    if (s.contains("/")) currentDirectory = BOrd.make(s.substring(0, s.lastIndexOf('/')));
    return ord;
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BFileChooser.class);

  private BOrd currentDirectory = BOrd.NULL, shownIn;
  private final List<ExtFileFilter> filters = new ArrayList<>();
  private BSpace[] spaces;
  private boolean confirmOverwrite = true;
  private boolean save;
  private String defaultFileName;
  private static volatile BFileChooser lastShown;
  private static final ConcurrentLinkedQueue<BOrd> answers = new ConcurrentLinkedQueue<>();
}
