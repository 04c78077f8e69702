/* Stand-in for JxBrowser's open-files chooser callback: raised by the run (Browser.raise); the first answer wins. */
package com.teamdev.jxbrowser.browser.callback;

import java.nio.file.Path;

public interface OpenFilesCallback
  extends com.teamdev.jxbrowser.callback.AsyncCallback<OpenFilesCallback.Params, OpenFilesCallback.Action>
{
  final class Params
  {
    public Params() { }
  }

  final class Action
    extends com.teamdev.jxbrowser.callback.Action
  {
    public void open(Path... files) { answer("open", files); }
    public void cancel() { answer("cancel", null); }
  }
}
