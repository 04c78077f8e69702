/* Stand-in for JxBrowser's event: a frame's document failed to load. */
package com.teamdev.jxbrowser.navigation.event;

import com.teamdev.jxbrowser.frame.Frame;
import com.teamdev.jxbrowser.net.NetError;

public final class FrameLoadFailed
{
  public FrameLoadFailed(String url, Frame frame, NetError error) { this.url = url; this.frame = frame; this.error = error; }
  public String url() { return url; }
  public Frame frame() { return frame; }
  public NetError error() { return error; }
  private final String url;
  private final Frame frame;
  private final NetError error;
}
