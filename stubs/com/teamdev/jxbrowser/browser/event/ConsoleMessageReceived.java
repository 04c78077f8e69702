/* Stand-in for JxBrowser's event: a message written to the page's console. */
package com.teamdev.jxbrowser.browser.event;

public final class ConsoleMessageReceived
{
  public ConsoleMessageReceived(String message) { this.message = message; }
  public String toString() { return "ConsoleMessageReceived: " + message; }
  private final String message;
}
