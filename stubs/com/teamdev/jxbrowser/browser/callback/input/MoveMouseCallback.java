/* Stand-in for JxBrowser's mouse move callback: raised by the engine or the run; the response tells the engine what to do. */
package com.teamdev.jxbrowser.browser.callback.input;

public interface MoveMouseCallback
  extends com.teamdev.jxbrowser.callback.SyncCallback<MoveMouseCallback.Params, MoveMouseCallback.Response>
{
  final class Params
  {
    public Params() { }
  }

  final class Response
  {
    public static Response proceed() { return new Response("proceed"); }
    private Response(String name) { this.name = name; }
    public String toString() { return name; }
    private final String name;
  }
}
