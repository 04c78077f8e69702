/* Stand-in for JxBrowser's alert dialog callback: raised by the run (Browser.raise); the first answer wins. */
package com.teamdev.jxbrowser.browser.callback;

public interface AlertCallback
  extends com.teamdev.jxbrowser.callback.AsyncCallback<AlertCallback.Params, AlertCallback.Action>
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
  }
}
