/* Stand-in for JxBrowser's event: a download made progress. */
package com.teamdev.jxbrowser.download.event;

import java.util.Optional;

import com.teamdev.jxbrowser.download.Download;

public final class DownloadUpdated
{
  public DownloadUpdated(Download download, double percent) { this.download = download; this.progress = new Progress(percent); }
  public Download download() { return download; }
  public Optional<Progress> progress() { return Optional.of(progress); }

  /** How far the download is, in percent. */
  public static final class Progress
  {
    Progress(double value) { this.value = value; }
    public double value() { return value; }
    private final double value;
  }

  private final Download download;
  private final Progress progress;
}
