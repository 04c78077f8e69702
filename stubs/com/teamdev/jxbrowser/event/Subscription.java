/* Stand-in for JxBrowser's event subscription. */
package com.teamdev.jxbrowser.event;

public interface Subscription
{
  void unsubscribe();
}
