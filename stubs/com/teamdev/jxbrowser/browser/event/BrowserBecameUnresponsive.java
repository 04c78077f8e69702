/* Stand-in for JxBrowser's event: the browser's renderer stopped answering. */
package com.teamdev.jxbrowser.browser.event;

import com.teamdev.jxbrowser.browser.Browser;

public final class BrowserBecameUnresponsive
{
  public BrowserBecameUnresponsive(Browser browser) { this.browser = browser; }
  public Browser browser() { return browser; }
  private final Browser browser;
}
