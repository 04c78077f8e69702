/*
 * Stand-in for the host's desktop tool shell: it keeps the hyperlinks asked of it (with their
 * mode, e.g. a new tab), its busy count, its active view and session, its refresh command and its
 * key handling (AwtShellManager).
 */
package javax.baja.workbench;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.baja.naming.BISession;
import javax.baja.naming.BOrd;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.HyperlinkInfo;
import javax.baja.ui.util.UiLexicon;
import javax.baja.workbench.view.BWbView;

import com.tridium.ui.awt.AwtShellManager;

public class BWbShell
  extends BWidget
{
  public void hyperlink(HyperlinkInfo info) { hyperlinks.add(info); }
  public void hyperlink(BOrd ord) { hyperlink(new HyperlinkInfo(ord)); }
  public List<HyperlinkInfo> getHyperlinks() { return hyperlinks; }

  public void enterBusy() { busy.incrementAndGet(); }
  public void exitBusy() { busy.decrementAndGet(); }
  public int getBusyCount() { return busy.get(); }

  public BWbView getActiveView() { return activeView; }
  public void setActiveView(BWbView view) { activeView = view; }
  public BISession getActiveSession() { return session; }
  public void setActiveSession(BISession session) { this.session = session; }
  public AwtShellManager getAwtShellManager() { return shellManager; }
  public RefreshCommand getRefreshCommand() { return refresh; }

  /** Reloads the active view; counts how often it ran. */
  public final class RefreshCommand
    extends Command
  {
    RefreshCommand() { super(BWbShell.this, UiLexicon.makeUiLexicon(BWbShell.class), "refresh"); }
    public CommandArtifact doInvoke() { refreshes.incrementAndGet(); return null; }
    public CommandArtifact invoke() { return isEnabled() ? doInvoke() : null; }
    public int getCount() { return refreshes.get(); }
    private final AtomicInteger refreshes = new AtomicInteger();
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWbShell.class);

  private final List<HyperlinkInfo> hyperlinks = new CopyOnWriteArrayList<>();
  private final AtomicInteger busy = new AtomicInteger();
  private final RefreshCommand refresh = new RefreshCommand();
  private final AwtShellManager shellManager = new AwtShellManager();
  private volatile BWbView activeView;
  private volatile BISession session;
}
