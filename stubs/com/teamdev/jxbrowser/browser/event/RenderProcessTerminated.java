/* Stand-in for JxBrowser's event: a render process ended (exit code 0) or died. */
package com.teamdev.jxbrowser.browser.event;

import com.teamdev.jxbrowser.browser.internal.RenderProcess;
import com.teamdev.jxbrowser.browser.internal.rpc.RenderProcessTerminatedOrBuilder;

public final class RenderProcessTerminated
  implements RenderProcessTerminatedOrBuilder
{
  public RenderProcessTerminated(RenderProcess.Id renderProcessId, int exitCode) { this.id = renderProcessId; this.exitCode = exitCode; }
  public int exitCode() { return exitCode; }
  public RenderProcess.Id getRenderProcessId() { return id; }
  public String toString() { return "RenderProcessTerminated: process " + id.getValue() + ", exit code " + exitCode; }
  private final RenderProcess.Id id;
  private final int exitCode;
}
