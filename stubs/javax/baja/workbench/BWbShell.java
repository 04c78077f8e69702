/*
 * Stand-in for the desktop tool's shell: holds the views opened in it and their refresh and save
 * commands; it keeps the hyperlinks asked of it (with their mode, e.g. a new tab), its active view
 * and session, and its key handling (AwtShellManager).
 */
package javax.baja.workbench;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.naming.BISession;
import javax.baja.naming.BOrd;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidgetShell;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.HyperlinkInfo;
import javax.baja.workbench.view.BWbView;

import com.tridium.ui.awt.AwtShellManager;

public class BWbShell
  extends BWidgetShell
{
  /** Reloads each view in the shell from the value it holds. */
  public RefreshCommand getRefreshCommand() { return refresh; }
  /** Saves each modified view in the shell. */
  public Command getSaveCommand() { return save; }

  public void hyperlink(HyperlinkInfo info) { hyperlinks.add(info); }
  public void hyperlink(BOrd ord) { hyperlink(new HyperlinkInfo(ord)); }
  public List<HyperlinkInfo> getHyperlinks() { return hyperlinks; }

  public void enterBusy() { }
  public void exitBusy() { }

  public BWbView getActiveView() { return activeView; }
  public void setActiveView(BWbView view) { activeView = view; }
  public BISession getActiveSession() { return session; }
  public void setActiveSession(BISession session) { this.session = session; }
  public AwtShellManager getAwtShellManager() { return shellManager; }

  /** The refresh command; invoking it shows (logs) a failure rather than throwing it. */
  public final class RefreshCommand
    extends Command
  {
    RefreshCommand() { super(BWbShell.this, javax.baja.ui.util.UiLexicon.makeUiLexicon(BWbShell.class), "refresh"); }

    public CommandArtifact doInvoke() throws Exception
    {
      count.incrementAndGet();
      for (BWbPlugin p : getChildren(BWbPlugin.class)) p.loadValue(p.getCurrentValue());
      return null;
    }

    public CommandArtifact invoke()
    {
      try { return super.invoke(); }
      catch (Exception e) { Logger.getLogger("workbench").log(Level.WARNING, "Refresh failed", e); return null; }
    }

    public int getCount() { return count.get(); }
    private final AtomicInteger count = new AtomicInteger();
  }

  private final RefreshCommand refresh = new RefreshCommand();

  private final Command save = new Command(this, javax.baja.ui.util.UiLexicon.makeUiLexicon(BWbShell.class), "save")
  {
    public CommandArtifact doInvoke() throws Exception
    {
      for (BWbPlugin p : getChildren(BWbPlugin.class)) if (p.isModified()) p.saveValue();
      return null;
    }
  };

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWbShell.class);

  private final List<HyperlinkInfo> hyperlinks = new CopyOnWriteArrayList<>();
  private final AwtShellManager shellManager = new AwtShellManager();
  private volatile BWbView activeView;
  private volatile BISession session;
}
