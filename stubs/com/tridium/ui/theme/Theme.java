/* Stand-in for the host's theme: the widget theme's window background. */
package com.tridium.ui.theme;

import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;

public final class Theme
{
  public static Theme widget() { return WIDGET; }

  public BBrush getWindowBackground() { return BBrush.make(BColor.white); }

  private static final Theme WIDGET = new Theme();
}
