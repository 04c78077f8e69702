/* Stand-in for the desktop tool's view event worker: runs the tasks handed to it one after another on its own thread. */
package com.tridium.workbench.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class WbViewEventWorker
{
  public static WbViewEventWorker getInstance() { return INSTANCE; }

  public void invokeLater(Runnable task) { worker.execute(task); }

  private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
    Thread t = new Thread(r, "WbViewEventWorker");
    t.setDaemon(true);
    return t;
  });

  private static final WbViewEventWorker INSTANCE = new WbViewEventWorker();
}
