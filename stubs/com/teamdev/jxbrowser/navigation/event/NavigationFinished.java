/* Stand-in for JxBrowser's event: a navigation finished (committed, or failed with an error). */
package com.teamdev.jxbrowser.navigation.event;

import com.teamdev.jxbrowser.frame.Frame;
import com.teamdev.jxbrowser.net.NetError;

public final class NavigationFinished
{
  public NavigationFinished(String url, Frame frame, boolean isSameDocument, NetError error) { this.url = url; this.frame = frame; this.isSameDocument = isSameDocument; }
  public String url() { return url; }
  public Frame frame() { return frame; }
  public boolean isSameDocument() { return isSameDocument; }
  private final String url;
  private final Frame frame;
  private final boolean isSameDocument;
}
