/*
 * Stand-in for the host's web browser widget. Its impl (the engine's widget) does the work; this
 * keeps what the impl reports: location, title, history, errors and loaded
 * events. open() is the shell showing it; close() the shell taking it away.
 */
package com.tridium.workbench.web.browser;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Logger;

import javax.baja.naming.BOrd;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.transfer.TransferContext;
import javax.baja.util.Lexicon;

import com.tridium.ui.swing.BSwingWidget;

/**
 * The impl property defaults to a BNullWebBrowserImpl, so the browserChanged call in setOrd and
 * the call in load reach do-nothing defaults until an engine impl is set; open starts the impl
 * only when it is a BSwingWidget.
 */
public class BWebBrowser
  extends BWidget
{
  public static final Property ord = newProperty(0, BOrd.NULL, null);
  public static final Property impl = newProperty(0, new BNullWebBrowserImpl(), null);
  public static final Property contextMenuEnabled = newProperty(0, true, null);
  public static final Property showProgressIndicator = newProperty(0, true, null);
  public static final Property closeOnStop = newProperty(0, true, null);

  public BWebBrowser() { }
  public BWebBrowser(BIWebBrowserImpl impl) { set(BWebBrowser.impl, (BValue)impl); }

  public BOrd getOrd() { return (BOrd)get(ord); }
  public void setOrd(BOrd v, Context cx) { set(ord, v, cx); getImpl().browserChanged(ord, cx); }
  public BIWebBrowserImpl getImpl() { return (BIWebBrowserImpl)get(impl); }
  public boolean getShowProgressIndicator() { return getBoolean(showProgressIndicator); }
  public boolean isCloseOnStop() { return getBoolean(closeOnStop); }

  /** The shell shows the browser: its impl makes its view and loads. */
  public void open() { if (getImpl() instanceof BSwingWidget) ((BSwingWidget)getImpl()).addToShell(); }
  public void load(BObject value, Context cx) { getImpl().load(value, cx); }

  public void setLocation(String location) { this.location = location; }
  public String getLocation() { return location; }
  public void setTitle(String title) { this.title = title; }
  public String getTitle() { return title; }
  public void fireAppendHistory(BOrd ord) { history.add(ord); }
  public void fireStatusMsg(BString msg) { }
  public void fireError(BString msg) { errors.add(msg.getString()); }
  public void fireLoaded(BBoolean ok) { synchronized (loaded) { loaded.add(ok.getBoolean()); loaded.notifyAll(); } }

  public List<BOrd> getHistory() { return history; }
  public List<String> getErrors() { return errors; }

  /** Waits until the number of loaded events reaches count; the last one, or null on timeout. */
  public Boolean awaitLoaded(int count, long millis) throws InterruptedException
  {
    // The deadline is fixed before waiting, so each wait gets only the time left; Math.max keeps
    // it at least 1 ms, since wait(0) would wait with no limit.
    long end = System.currentTimeMillis() + millis;
    synchronized (loaded)
    {
      while (loaded.size() < count && System.currentTimeMillis() < end) loaded.wait(Math.max(1, end - System.currentTimeMillis()));
      return loaded.size() < count ? null : loaded.get(count - 1);
    }
  }

  public static String getCertificateBlockedMessage(Context cx) { return LEX.get("webBrowser.certificateBlocked", "The page was not loaded: its certificate is not trusted."); }
  public static String getWhitelistBlockedMessage(Context cx) { return LEX.get("webBrowser.whitelistBlocked", "The page was not loaded: its address is not in the whitelist."); }

  public interface IWebBrowserDropHandler
  {
    int doDragOver(TransferContext cx);
    CommandArtifact doDrop(TransferContext cx) throws Exception;
  }

  public static final Logger log = Logger.getLogger("webBrowser");
  public static final Logger consoleLog = Logger.getLogger("webBrowser.console");

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWebBrowser.class);

  private static final Lexicon LEX = Lexicon.make("workbench");
  private volatile String location = "", title = "";
  private final List<BOrd> history = new CopyOnWriteArrayList<>();
  private final List<String> errors = new CopyOnWriteArrayList<>();
  private final List<Boolean> loaded = new CopyOnWriteArrayList<>();
}
