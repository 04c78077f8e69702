/* Stand-in for JxBrowser's navigation timeout. */
package com.teamdev.jxbrowser.navigation;

public class TimeoutException
  extends RuntimeException
{
  public TimeoutException(String message) { super(message); }
}
