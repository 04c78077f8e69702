/* Stand-in for the host's label helper: a label and its widget added as one row of a grid. */
package com.tridium.ui.util;

import javax.baja.ui.BLabel;
import javax.baja.ui.BWidget;
import javax.baja.ui.pane.BGridPane;
import javax.baja.util.LexiconText;

public final class LabelUtil
{
  public static void addLabelWidgetPair(BGridPane grid, LexiconText label, BWidget widget) { addLabelWidgetPair(grid, label, widget, true); }

  public static void addLabelWidgetPair(BGridPane grid, LexiconText label, BWidget widget, boolean colon)
  {
    grid.add(null, new BLabel(colon ? label.getText() + ":" : label.getText()));
    grid.add(null, widget);
  }
}
