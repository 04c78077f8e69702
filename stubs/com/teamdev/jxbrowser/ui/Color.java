/* Stand-in for JxBrowser's colour: red, green, blue and alpha from 0 to 1. */
package com.teamdev.jxbrowser.ui;

public final class Color
{
  public static Builder newBuilder() { return new Builder(); }
  private Color(Builder b) { red = b.red; green = b.green; blue = b.blue; alpha = b.alpha; }
  public float red() { return red; }
  public float green() { return green; }
  public float blue() { return blue; }
  public float alpha() { return alpha; }

  public static final class Builder
  {
    public Builder red(float v) { red = v; return this; }
    public Builder green(float v) { green = v; return this; }
    public Builder blue(float v) { blue = v; return this; }
    public Builder alpha(float v) { alpha = v; return this; }
    public Color build() { return new Color(this); }
    private float red, green, blue, alpha = 1;
  }

  private final float red, green, blue, alpha;
}
