/* Stand-in for JxBrowser's script injection callback, raised when a frame's document is made and before its page runs: raised by the engine or the run; the response tells the engine what to do. */
package com.teamdev.jxbrowser.browser.callback;

import com.teamdev.jxbrowser.frame.Frame;

public interface InjectJsCallback
  extends com.teamdev.jxbrowser.callback.SyncCallback<InjectJsCallback.Params, InjectJsCallback.Response>
{
  final class Params
  {
    public Params(Frame frame) { this.frame = frame; }
    public Frame frame() { return frame; }
    private final Frame frame;
  }

  final class Response
  {
    public static Response proceed() { return new Response("proceed"); }
    private Response(String name) { this.name = name; }
    public String toString() { return name; }
    private final String name;
  }
}
