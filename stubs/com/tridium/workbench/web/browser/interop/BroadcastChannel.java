/*
 * Stand-in for the host's broadcast channel between the pages of the desktop tool's browsers: a
 * message one page posts on a channel goes to every other attached browser. How a browser engine
 * hooks its pages in is the subclass's part.
 */
package com.tridium.workbench.web.browser.interop;

import java.io.IOException;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import com.tridium.workbench.web.browser.BIWebBrowserImpl;

public abstract class BroadcastChannel
{
  public abstract void attach(BIWebBrowserImpl browser);
  public abstract void detach(BIWebBrowserImpl browser);
  public abstract void injectBroadcastJs(BIWebBrowserImpl browser) throws IOException;

  /** Hands the message to every attached browser but the sender. */
  protected void broadcast(BIWebBrowserImpl from, String channel, String message)
  {
    for (BIWebBrowserImpl b : attached) if (b != from) deliver(b, channel, message);
  }

  protected abstract void deliver(BIWebBrowserImpl to, String channel, String message);

  protected final Set<BIWebBrowserImpl> attached = new CopyOnWriteArraySet<>();
}
