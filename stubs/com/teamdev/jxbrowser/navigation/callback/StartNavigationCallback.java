/* Stand-in for JxBrowser's start navigation callback, asked before every navigation: raised by the engine or the run; the response tells the engine what to do. */
package com.teamdev.jxbrowser.navigation.callback;

public interface StartNavigationCallback
  extends com.teamdev.jxbrowser.callback.SyncCallback<StartNavigationCallback.Params, StartNavigationCallback.Response>
{
  final class Params
  {
    public Params(String url, boolean isMainFrame) { this.url = url; this.isMainFrame = isMainFrame; }
    public String url() { return url; }
    public boolean isMainFrame() { return isMainFrame; }
    private final String url;
    private final boolean isMainFrame;
  }

  final class Response
  {
    public static Response start() { return new Response("start"); }
    public static Response ignore() { return new Response("ignore"); }
    private Response(String name) { this.name = name; }
    public String name() { return name; }
    public String toString() { return name; }
    private final String name;
  }
}
