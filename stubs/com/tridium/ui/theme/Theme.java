/* Stand-in for the desktop tool's look: the window and scroll pane backgrounds, the widget fonts and the label colours (error labels red). */
package com.tridium.ui.theme;

import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.gx.BFont;
import javax.baja.ui.BLabel;

import com.tridium.ui.theme.custom.nss.StyleUtils;

/**
 * Every value here is fixed, whereas the host's theme takes them from the theme in use.
 */
public final class Theme
{
  public static ScrollPaneTheme scrollPane() { return SCROLL_PANE; }
  public static WidgetTheme widget() { return WIDGET; }
  public static LabelTheme label() { return LABEL; }

  public static final class ScrollPaneTheme
  {
    public BBrush getControlBackground() { return BBrush.make(BColor.white); }
  }

  public static final class WidgetTheme
  {
    public BBrush getWindowBackground() { return BBrush.make(BColor.white); }
    public BFont getBoldText() { return BFont.make("bold 12pt Sans"); }
  }

  public static final class LabelTheme
  {
    public BBrush getTextBrush(BLabel label) { return (StyleUtils.hasStyleClass(label, "error") ? BColor.make(200, 0, 0) : BColor.black).toBrush(); }
    public BBrush getControlBackground(BLabel label) { return BColor.white.toBrush(); }
  }

  private static final LabelTheme LABEL = new LabelTheme();
  private static final ScrollPaneTheme SCROLL_PANE = new ScrollPaneTheme();
  private static final WidgetTheme WIDGET = new WidgetTheme();
}
