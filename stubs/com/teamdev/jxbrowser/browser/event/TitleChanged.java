/* Stand-in for JxBrowser's event: the document title changed. */
package com.teamdev.jxbrowser.browser.event;

public final class TitleChanged
{
  public TitleChanged(String title) { this.title = title; }
  public String title() { return title; }
  private final String title;
}
