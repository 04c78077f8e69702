/* Stand-in for JxBrowser's Swing view of a browser: an empty panel that holds the browser. */
package com.teamdev.jxbrowser.view.swing;

import javax.swing.JPanel;

import com.teamdev.jxbrowser.browser.Browser;

public final class BrowserView
  extends JPanel
{
  public static BrowserView newInstance(Browser browser) { return new BrowserView(browser); }
  private BrowserView(Browser browser) { this.browser = browser; }
  public Browser getBrowser() { return browser; }
  private final transient Browser browser;
}
