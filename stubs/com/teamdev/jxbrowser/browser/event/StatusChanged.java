/* Stand-in for JxBrowser's event: the status text changed. */
package com.teamdev.jxbrowser.browser.event;

public final class StatusChanged
{
  public StatusChanged(String statusText) { this.statusText = statusText; }
  public String statusText() { return statusText; }
  private final String statusText;
}
