/* Stand-in for JxBrowser's prompt dialog callback (message and default text): raised by the run (Browser.raise); the first answer wins. */
package com.teamdev.jxbrowser.browser.callback;

public interface PromptCallback
  extends com.teamdev.jxbrowser.callback.AsyncCallback<PromptCallback.Params, PromptCallback.Action>
{
  final class Params
  {
    public Params(String message, String text) { this.message = message; }
    public String message() { return message; }
    private final String message;
  }

  final class Action
    extends com.teamdev.jxbrowser.callback.Action
  {
    public void ok(String text) { answer("ok", text); }
    public void cancel() { answer("cancel", null); }
  }
}
