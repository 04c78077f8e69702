/* Stand-in for JxBrowser's bitmap of a browser: ARGB pixels and their size. */
package com.teamdev.jxbrowser.ui;

public final class Bitmap
{
  public Bitmap(Size size, int[] pixels) { this.size = size; this.pixels = pixels; }
  public Size size() { return size; }
  public int[] pixels() { return pixels; }
  private final Size size;
  private final int[] pixels;
}
