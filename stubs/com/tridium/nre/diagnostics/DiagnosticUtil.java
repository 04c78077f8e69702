/*
 * Stand-in for the host's diagnostic timers: a named step is timed when the logger "diagnostics"
 * logs FINE, and its elapsed time is logged when it completes.
 */
package com.tridium.nre.diagnostics;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class DiagnosticUtil
{
  /** The start time in nanoseconds, or -1 when the step is not logged. */
  public static long startIfLoggable(String name) { return LOG.isLoggable(Level.FINE) ? System.nanoTime() : -1L; }

  public static void complete(long start, String name) { complete(start, name, null); }

  public static void complete(long start, String name, String detail)
  {
    if (start < 0) return;
    long ms = (System.nanoTime() - start) / 1_000_000L;
    LOG.fine(name + " took " + ms + " ms" + (detail == null ? "" : " (" + detail + ")"));
  }

  private static final Logger LOG = Logger.getLogger("diagnostics");
}
