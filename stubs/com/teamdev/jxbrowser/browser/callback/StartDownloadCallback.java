/* Stand-in for JxBrowser's download start callback (the download is saved where the answer says): raised by the run (Browser.raise); the first answer wins. */
package com.teamdev.jxbrowser.browser.callback;

import java.nio.file.Path;

import com.teamdev.jxbrowser.download.Download;

public interface StartDownloadCallback
  extends com.teamdev.jxbrowser.callback.AsyncCallback<StartDownloadCallback.Params, StartDownloadCallback.Action>
{
  final class Params
  {
    public Params(Download download) { this.download = download; }
    public Download download() { return download; }
    private final Download download;
  }

  final class Action
    extends com.teamdev.jxbrowser.callback.Action
  {
    public Action(Download download) { this.download = download; }
    public void download(Path target) { if (answer("download", target)) download.start(target); }
    public void cancel() { if (answer("cancel", null)) download.cancel(); }
    private final Download download;
  }
}
