/*
 * Stand-in for the host's dialogs. Nothing is shown: each dialog is recorded (shown()) and answers
 * with the next answer the run gave with answer(...): a button (YES, NO, OK, CANCEL) for confirm
 * and open, the text (or null, a cancel) for prompt. With no answer waiting, a dialog is closed:
 * CANCEL, or null for a prompt.
 */
package javax.baja.ui;

import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BDialog
{
  public static final int OK = 1;
  public static final int CANCEL = 2;
  public static final int YES = 4;
  public static final int NO = 8;
  public static final String TITLE_ERROR = "Error";
  public static final String ERROR_ICON = "error";

  public static void info(BWidget owner, Object message) { shown.add("info: " + message); }

  public static int confirm(BWidget owner, Object message) { return confirm(owner, "Confirm", message, YES | NO); }

  public static int confirm(BWidget owner, String title, Object message, int buttons)
  {
    shown.add("confirm: " + message);
    Object a = answers.poll();
    return a instanceof Integer && (((Integer)a) & buttons) != 0 ? (Integer)a : ((buttons & CANCEL) != 0 ? CANCEL : NO);
  }

  public static String prompt(BWidget owner, String title, Object message, int columns)
  {
    shown.add("prompt: " + message);
    Object a = answers.poll();
    return a instanceof String ? (String)a : null;
  }

  public static int open(BWidget owner, String title, Object message, int buttons, Object icon, Throwable details)
  {
    shown.add(title + ": " + message + (details == null ? "" : " (" + details.getMessage() + ")"));
    Object a = answers.poll();
    return a instanceof Integer && (((Integer)a) & buttons) != 0 ? (Integer)a : CANCEL;
  }

  /** The run's answer for the next dialog: a button or a prompt's text (null cancels). */
  public static void answer(Object answer) { answers.add(answer == null ? CLOSED : answer); }
  /** The dialogs shown so far, as "kind: message". */
  public static List<String> shown() { return shown; }

  private static final Object CLOSED = new Object();
  private static final ConcurrentLinkedQueue<Object> answers = new ConcurrentLinkedQueue<>();
  private static final List<String> shown = new CopyOnWriteArrayList<>();
}
