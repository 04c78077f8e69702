/* Stand-in for JxBrowser's synchronous callback: the engine asks and waits for the handler's response. */
package com.teamdev.jxbrowser.callback;

public interface SyncCallback<P, R>
{
  R on(P params);
}
