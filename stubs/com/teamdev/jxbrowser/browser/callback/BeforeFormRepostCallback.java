/* Stand-in for JxBrowser's form repost callback: raised by the run (Browser.raise); the first answer wins. */
package com.teamdev.jxbrowser.browser.callback;

public interface BeforeFormRepostCallback
  extends com.teamdev.jxbrowser.callback.AsyncCallback<BeforeFormRepostCallback.Params, BeforeFormRepostCallback.Action>
{
  final class Params
  {
    public Params(String title, String message) { this.title = title; this.message = message; }
    public String title() { return title; }
    public String message() { return message; }
    private final String title, message;
  }

  final class Action
    extends com.teamdev.jxbrowser.callback.Action
  {
    public void repost() { answer("repost", null); }
    public void cancel() { answer("cancel", null); }
  }
}
