/*
 * Stand-in for the host's dialogs. Nothing is shown: a dialog with buttons (YES_NO = 12, ...)
 * answers the next button the run chose with answer(button) (YES = 4, NO = 8, ...), and with no
 * answer waiting it throws; a message dialog only records its title. The titles of the dialogs
 * shown are kept in order.
 */
package javax.baja.ui;

import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.baja.gx.BImage;
import javax.baja.sys.BIcon;

public final class BDialog
{
  public static final int OK = 1;
  public static final int CANCEL = 2;
  public static final int YES = 4;
  public static final int NO = 8;
  public static final int YES_NO = YES | NO;

  public static final BImage WARNING_ICON = BImage.make(BIcon.std("warning.png"));

  /** The run's choice for the next dialog shown with buttons. */
  public static void answer(int button) { answers.add(button); }

  public static List<String> getShown() { return shown; }

  public static int open(BWidget owner, String title, Object content, int buttons, BImage icon, String details)
  {
    return ask(title, buttons);
  }

  public static int confirm(BWidget owner, String title, Object content, int buttons)
  {
    return ask(title, buttons);
  }

  public static void message(BWidget owner, String title, Object content) { shown.add(title); }

  private static int ask(String title, int buttons)
  {
    shown.add(title);
    Integer a = answers.poll();
    if (a == null) throw new IllegalStateException("No answer set for the dialog: " + title);
    if ((a & buttons) == 0) throw new IllegalStateException("Answer " + a + " is not a button of the dialog: " + title);
    return a;
  }

  private static final ConcurrentLinkedQueue<Integer> answers = new ConcurrentLinkedQueue<>();
  private static final List<String> shown = new CopyOnWriteArrayList<>();
}
