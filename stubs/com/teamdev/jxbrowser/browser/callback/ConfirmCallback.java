/* Stand-in for JxBrowser's confirm dialog callback: raised by the run (Browser.raise); the first answer wins. */
package com.teamdev.jxbrowser.browser.callback;

public interface ConfirmCallback
  extends com.teamdev.jxbrowser.callback.AsyncCallback<ConfirmCallback.Params, ConfirmCallback.Action>
{
  final class Params
  {
    public Params(String message) { this.message = message; }
    public String message() { return message; }
    private final String message;
  }

  final class Action
    extends com.teamdev.jxbrowser.callback.Action
  {
    public void ok() { answer("ok", null); }
    public void cancel() { answer("cancel", null); }
  }
}
