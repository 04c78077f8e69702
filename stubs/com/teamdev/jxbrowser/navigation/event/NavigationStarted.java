/* Stand-in for JxBrowser's event: a navigation started. */
package com.teamdev.jxbrowser.navigation.event;

public final class NavigationStarted
{
  public NavigationStarted(String url, boolean isSameDocument) { this.url = url; this.isSameDocument = isSameDocument; }
  public String url() { return url; }
  public boolean isSameDocument() { return isSameDocument; }
  private final String url;
  private final boolean isSameDocument;
}
