/* Stand-in for the host's spacer box: an empty widget of a fixed size. */
package com.tridium.platform.ui.util;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

public class BBox
  extends BWidget
{
  public BBox(double width, double height) { this.width = width; this.height = height; }

  public double getPreferredWidth() { return width; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBox.class);

  private final double width, height;
}
