/* Stand-in for JxBrowser's event: a frame's document finished loading. */
package com.teamdev.jxbrowser.navigation.event;

import com.teamdev.jxbrowser.frame.Frame;

public final class FrameLoadFinished
{
  public FrameLoadFinished(String url, Frame frame) { this.url = url; this.frame = frame; }
  public String url() { return url; }
  public Frame frame() { return frame; }
  private final String url;
  private final Frame frame;
}
