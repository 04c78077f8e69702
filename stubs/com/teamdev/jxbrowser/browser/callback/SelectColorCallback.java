/* Stand-in for JxBrowser's colour chooser callback: raised by the run (Browser.raise); the first answer wins. */
package com.teamdev.jxbrowser.browser.callback;

import com.teamdev.jxbrowser.ui.Color;

public interface SelectColorCallback
  extends com.teamdev.jxbrowser.callback.AsyncCallback<SelectColorCallback.Params, SelectColorCallback.Action>
{
  final class Params
  {
    public Params(Color defaultColor) { this.defaultColor = defaultColor; }
    public Color defaultColor() { return defaultColor; }
    private final Color defaultColor;
  }

  final class Action
    extends com.teamdev.jxbrowser.callback.Action
  {
    public void select(Color color) { answer("select", color); }
    public void cancel() { answer("cancel", null); }
  }
}
