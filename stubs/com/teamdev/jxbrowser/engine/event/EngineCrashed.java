/* Stand-in for JxBrowser's event: the engine's main process died. */
package com.teamdev.jxbrowser.engine.event;

public final class EngineCrashed
{
  public EngineCrashed(int exitCode) { this.exitCode = exitCode; }
  public String toString() { return "EngineCrashed: exit code " + exitCode; }
  private final int exitCode;
}
