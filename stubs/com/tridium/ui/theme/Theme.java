/* Stand-in for the host's theme: the widget theme's window background and the label's colours (error labels red). */
package com.tridium.ui.theme;

import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.ui.BLabel;

import com.tridium.ui.theme.custom.nss.StyleUtils;

public final class Theme
{
  public static Theme widget() { return WIDGET; }

  public BBrush getWindowBackground() { return BBrush.make(BColor.white); }

  public static LabelTheme label() { return LABEL; }

  public static final class LabelTheme
  {
    public BBrush getTextBrush(BLabel label) { return (StyleUtils.hasStyleClass(label, "error") ? BColor.make(200, 0, 0) : BColor.black).toBrush(); }
    public BBrush getControlBackground(BLabel label) { return BColor.white.toBrush(); }
  }

  private static final Theme WIDGET = new Theme();
  private static final LabelTheme LABEL = new LabelTheme();
}
