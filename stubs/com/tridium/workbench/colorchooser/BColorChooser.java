/* Stand-in for the host's colour chooser dialog: answers with the colour the run chose (choose), null when cancelled. */
package com.tridium.workbench.colorchooser;

import java.util.concurrent.ConcurrentLinkedQueue;

import javax.baja.gx.BColor;
import javax.baja.ui.BWidget;

public final class BColorChooser
{
  public static BColor openInDialog(BWidget owner, BColor initial)
  {
    Object a = answers.poll();
    return a instanceof BColor ? (BColor)a : null;
  }

  /** The run's choice for the next dialog; null cancels it. */
  public static void choose(BColor color) { answers.add(color == null ? new Object() : color); }

  private static final ConcurrentLinkedQueue<Object> answers = new ConcurrentLinkedQueue<>();
}
