/*
 * Messages between JxBrowser pages make a round trip through Java. A page's postMessage calls the
 * Java function that attach registered, which hands the message and its sending browser to the
 * inherited broadcast. The receive script then runs in each target browser through deliver. attach
 * must come before a page posts, because the injected postMessage calls window.wbBroadcastPost,
 * which only exists once it is registered.
 */
package com.tridium.jx.browser.interop;

import com.tridium.workbench.web.browser.BIWebBrowserImpl;
import com.tridium.workbench.web.browser.interop.BroadcastChannel;

/**
 * The broadcast channel between the pages of JxBrowser browsers. Each attached browser gets the
 * Java function wbBroadcastPost(channel, message); the injected script builds the page's
 * BroadcastChannel on it and defines wbBroadcastReceive(channel, message), which the other
 * browsers are called with.
 */
public final class JxBroadcastChannel
  extends BroadcastChannel
{
  public JxBroadcastChannel()
  {
  }

  @Override
  public void attach(BIWebBrowserImpl browser)
  {
    attached.add(browser);
    // The lambda keeps the browser it was registered on, so broadcast is told which browser the
    // message came from.
    browser.registerBiConsumer(POST_FUNCTION, (String channel, String message) -> broadcast(browser, channel, message));
  }

  @Override
  public void detach(BIWebBrowserImpl browser)
  {
    attached.remove(browser);
  }

  @Override
  public void injectBroadcastJs(BIWebBrowserImpl browser)
  {
    browser.executeScriptAsync(BROADCAST_JS);
  }

  @Override
  protected void deliver(BIWebBrowserImpl to, String channel, String message)
  {
    // For channel a and message it's, this runs wbBroadcastReceive('a', 'it\'s'), and the page
    // script calls each listener of channel a with { data: "it's" }.
    to.executeScriptAsync(RECEIVE_FUNCTION + '(' + quote(channel) + ", " + quote(message) + ')');
  }

  private static String quote(String text)
  {
    // Backslashes are doubled first, so the backslashes added for quotes and newlines are not
    // doubled again; a\b'c becomes 'a\\b\'c'.
    return '\'' + text.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n") + '\'';
  }

  static final String POST_FUNCTION = "wbBroadcastPost";
  static final String RECEIVE_FUNCTION = "wbBroadcastReceive";

  /**
   * Listeners are kept per channel name for the whole page, so every BroadcastChannel object made
   * with one name receives its messages; postMessage always sends the message as a string.
   */
  private static final String BROADCAST_JS =
    "(function () {\n" +
    "  var listeners = {};\n" +
    "  window." + RECEIVE_FUNCTION + " = function (channel, message) {\n" +
    "    (listeners[channel] || []).forEach(function (l) { l({ data: message }); });\n" +
    "  };\n" +
    "  window.BroadcastChannel = function (name) {\n" +
    "    var self = this;\n" +
    "    this.name = name;\n" +
    "    (listeners[name] = listeners[name] || []).push(function (e) { if (self.onmessage) { self.onmessage(e); } });\n" +
    "  };\n" +
    "  window.BroadcastChannel.prototype.postMessage = function (message) {\n" +
    "    window." + POST_FUNCTION + "(this.name, String(message));\n" +
    "  };\n" +
    "  window.BroadcastChannel.prototype.close = function () {};\n" +
    "})();";
}
