/* Stand-in for JxBrowser's asynchronous callback: the engine asks, the handler answers through the action it is given. */
package com.teamdev.jxbrowser.callback;

public interface AsyncCallback<P, A extends Action>
{
  void on(P params, A tell);
}
