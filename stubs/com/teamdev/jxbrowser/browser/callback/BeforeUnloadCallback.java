/* Stand-in for JxBrowser's before-unload callback: raised by the run (Browser.raise); the first answer wins. */
package com.teamdev.jxbrowser.browser.callback;

public interface BeforeUnloadCallback
  extends com.teamdev.jxbrowser.callback.AsyncCallback<BeforeUnloadCallback.Params, BeforeUnloadCallback.Action>
{
  final class Params
  {
    public Params() { }
  }

  final class Action
    extends com.teamdev.jxbrowser.callback.Action
  {
    public void leave() { answer("leave", null); }
  }
}
