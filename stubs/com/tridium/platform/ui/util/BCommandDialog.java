/*
 * Stand-in for the host's command dialog. Nothing is shown: open() takes the run's next answer
 * (the row to select in the dialog's table, -1 for none, and the result of the button pressed),
 * selects that row, and returns the result if that button is enabled then; with no answer waiting,
 * or a disabled button, the dialog is closed as cancelled. The last dialog shown is kept.
 */
package com.tridium.platform.ui.util;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.baja.ui.BDialog;
import javax.baja.ui.BWidget;
import javax.baja.ui.table.BTable;

public final class BCommandDialog
{
  public static void answer(int row, int result) { answers.add(new int[] { row, result }); }

  public static String getLastTitle() { return lastTitle; }
  public static BWidget getLastContent() { return lastContent; }

  public static int open(BWidget owner, String title, BWidget content, DialogCommand[] commands)
  {
    lastTitle = title;
    lastContent = content;
    int[] a = answers.poll();
    if (a == null) return BDialog.CANCEL;
    BTable table = findTable(content);
    if (table != null)
    {
      if (a[0] >= 0) table.getSelection().select(a[0]);
      if (table instanceof BCommandBoundTable) ((BCommandBoundTable)table).getController().getBindings().update(table);
    }
    for (DialogCommand c : commands) if (c.getResult() == a[1] && c.isEnabled()) return a[1];
    return BDialog.CANCEL;
  }

  private static BTable findTable(BWidget w)
  {
    if (w instanceof BTable) return (BTable)w;
    for (BWidget kid : w.getChildren(BWidget.class))
    {
      BTable t = findTable(kid);
      if (t != null) return t;
    }
    return null;
  }

  private static final Queue<int[]> answers = new ConcurrentLinkedQueue<>();
  private static volatile String lastTitle;
  private static volatile BWidget lastContent;
}
