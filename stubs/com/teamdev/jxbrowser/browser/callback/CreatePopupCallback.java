/* Stand-in for JxBrowser's popup callback (a page asks for a new window): raised by the engine or the run; the response tells the engine what to do. */
package com.teamdev.jxbrowser.browser.callback;

public interface CreatePopupCallback
  extends com.teamdev.jxbrowser.callback.SyncCallback<CreatePopupCallback.Params, CreatePopupCallback.Response>
{
  final class Params
  {
    public Params(String targetUrl) { this.targetUrl = targetUrl; }
    public String targetUrl() { return targetUrl; }
    private final String targetUrl;
  }

  final class Response
  {
    public static Response suppress() { return new Response("suppress"); }
    private Response(String name) { this.name = name; }
    public String name() { return name; }
    public String toString() { return name; }
    private final String name;
  }
}
