/* Stand-in for the desktop tool's look: the window and scroll pane backgrounds and the widget fonts. */
package com.tridium.ui.theme;

import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.gx.BFont;

public final class Theme
{
  public static ScrollPaneTheme scrollPane() { return SCROLL_PANE; }
  public static WidgetTheme widget() { return WIDGET; }

  public static final class ScrollPaneTheme
  {
    public BBrush getControlBackground() { return BBrush.make(BColor.white); }
  }

  public static final class WidgetTheme
  {
    public BBrush getWindowBackground() { return BBrush.make(BColor.white); }
    public BFont getBoldText() { return BFont.make("bold 12pt Sans"); }
  }

  private static final ScrollPaneTheme SCROLL_PANE = new ScrollPaneTheme();
  private static final WidgetTheme WIDGET = new WidgetTheme();
}
