/* Stand-in for JxBrowser's open-file chooser callback: raised by the run (Browser.raise); the first answer wins. */
package com.teamdev.jxbrowser.browser.callback;

import java.nio.file.Path;

public interface OpenFileCallback
  extends com.teamdev.jxbrowser.callback.AsyncCallback<OpenFileCallback.Params, OpenFileCallback.Action>
{
  final class Params
  {
    public Params() { }
  }

  final class Action
    extends com.teamdev.jxbrowser.callback.Action
  {
    public void open(Path file) { answer("open", file); }
    public void cancel() { answer("cancel", null); }
  }
}
