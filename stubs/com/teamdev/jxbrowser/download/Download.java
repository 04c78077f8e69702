/*
 * Stand-in for JxBrowser's download: the bytes the run gave, saved to the target the start
 * callback answered; progress events as it goes; cancel stops it.
 */
package com.teamdev.jxbrowser.download;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Consumer;

import com.teamdev.jxbrowser.download.event.DownloadUpdated;
import com.teamdev.jxbrowser.event.Observers;
import com.teamdev.jxbrowser.event.Subscription;

public final class Download
{
  public Download(String suggestedFileName, byte[] data) { this.target = new Target(suggestedFileName); this.data = data.clone(); }

  public Target target() { return target; }
  public <E> Subscription on(Class<E> type, Consumer<E> observer) { return observers.on(type, observer); }
  public synchronized void cancel() { canceled = true; }
  public synchronized boolean isCanceled() { return canceled; }

  /** Starts saving to the target: called when the start callback answers with a path. */
  public synchronized void start(Path path) { target.path = path; }

  /** The run's side: moves the download on by the given part of its bytes, in percent. */
  public void advance(int percent)
  {
    synchronized (this)
    {
      if (canceled || finished || target.path == null) return;
      done = Math.min(100, done + percent);
      if (done == 100)
      {
        try { Files.write(target.path, data); }
        catch (IOException e) { throw new UncheckedIOException(e); }
        finished = true;
      }
    }
    observers.fire(new DownloadUpdated(this, done));
  }

  public static final class Target
  {
    Target(String suggestedFileName) { this.suggestedFileName = suggestedFileName; }
    public String suggestedFileName() { return suggestedFileName; }
    private final String suggestedFileName;
    private volatile Path path;
  }

  private final Target target;
  private final byte[] data;
  private final Observers observers = new Observers();
  private boolean canceled, finished;
  private int done;
}
