/* Stand-in for JxBrowser's internal render process: a numbered process that serves a browser's frames. */
package com.teamdev.jxbrowser.browser.internal;

import java.util.concurrent.atomic.AtomicInteger;

public final class RenderProcess
{
  public RenderProcess() { id = new Id(NEXT.incrementAndGet()); }
  public Id id() { return id; }

  public static final class Id
  {
    public Id(int value) { this.value = value; }
    public int getValue() { return value; }
    private final int value;
  }

  private final Id id;
  private static final AtomicInteger NEXT = new AtomicInteger();
}
