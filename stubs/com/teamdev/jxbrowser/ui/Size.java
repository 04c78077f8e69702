/* Stand-in for JxBrowser's size in pixels. */
package com.teamdev.jxbrowser.ui;

public final class Size
{
  public static Size of(int width, int height) { return new Size(width, height); }
  private Size(int width, int height) { this.width = width; this.height = height; }
  public int width() { return width; }
  public int height() { return height; }
  public boolean isEmpty() { return width <= 0 || height <= 0; }
  public String toString() { return width + "x" + height; }
  private final int width, height;
}
