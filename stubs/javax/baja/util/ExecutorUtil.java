/* Stand-in for the host's executor helper. */
package javax.baja.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public final class ExecutorUtil
{
  /** Shuts the executor down, waiting a little for running tasks. */
  public static void shutdown(ExecutorService executor)
  {
    executor.shutdown();
    try
    {
      if (!executor.awaitTermination(5, TimeUnit.SECONDS)) executor.shutdownNow();
    }
    catch (InterruptedException e)
    {
      executor.shutdownNow();
      Thread.currentThread().interrupt();
    }
  }
}
