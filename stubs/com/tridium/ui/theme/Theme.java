/* Stand-in for the host's look and feel: the scroll pane's colors. */
package com.tridium.ui.theme;

import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;

public final class Theme
{
  public static final class ScrollPaneTheme
  {
    public BBrush getControlBackground() { return BBrush.make(BColor.white); }
  }

  public static ScrollPaneTheme scrollPane() { return SCROLL_PANE; }

  private static final ScrollPaneTheme SCROLL_PANE = new ScrollPaneTheme();
}
