/* Stand-in for JxBrowser's internal view of a render process termination: the process id. */
package com.teamdev.jxbrowser.browser.internal.rpc;

import com.teamdev.jxbrowser.browser.internal.RenderProcess;

public interface RenderProcessTerminatedOrBuilder
{
  RenderProcess.Id getRenderProcessId();
}
