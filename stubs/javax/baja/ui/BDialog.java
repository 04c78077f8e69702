/*
 * Stand-in for the host's dialog. Nothing is shown: open() answers the next result the run set
 * with answer(result), after the run's user has acted on the dialog (filled its fields) when the
 * answer carries one; when no answer is waiting the dialog is closed, which answers CANCEL. The
 * last dialog opened is kept with its title and content, and the titles of the dialogs shown in
 * order; a message dialog only records its title. A prompt answers the text the run set with
 * answer(text) (null: cancelled).
 */
package javax.baja.ui;

import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import javax.baja.gx.BImage;
import javax.baja.sys.BIcon;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BDialog
  extends BWidget
{
  public static final int OK = 1;
  public static final int CANCEL = 2;
  public static final int YES = 4;
  public static final int NO = 8;

  public static final BImage INFO_ICON = BImage.make("module://icons/x32/info.png");
  public static final BImage QUESTION_ICON = BImage.make("module://icons/x32/question.png");
  public static final BImage WARNING_ICON = BImage.make(BIcon.std("warning.png"));
  public static final BImage ERROR_ICON = BImage.make("module://icons/x32/error.png");
  public static final String TITLE_ERROR = "Error";

  /** The run's answer for the next dialog opened. */
  public static void answer(int result) { answer(result, null); }
  public static void answer(int result, Consumer<BDialog> user) { answers.add(new Object[] { result, user }); }
  public static void answer(String text) { answers.add(new Object[] { text, null }); }
  public static BDialog getLastShown() { return lastShown; }
  public static List<String> getShown() { return shown; }

  public BDialog(BWidget owner, String title, Object content, int buttons)
  {
    this.owner = owner;
    this.title = title;
    this.content = content;
    this.buttons = buttons;
  }

  public static int open(BWidget owner, String title, Object content, int buttons) { return new BDialog(owner, title, content, buttons).open(); }
  public static int open(BWidget owner, String title, Object content, int buttons, BImage icon) { return open(owner, title, content, buttons); }
  public static int open(BWidget owner, String title, Object content, int buttons, BImage icon, String details) { return open(owner, title, content, buttons); }
  public static int confirm(BWidget owner, String title, Object content) { return open(owner, title, content, YES | NO); }
  public static int confirm(BWidget owner, String title, Object content, int buttons) { return open(owner, title, content, buttons); }
  public static void message(BWidget owner, String title, Object content) { shown.add(title); }
  public static int open(BWidget owner, String title, Object content, int buttons, BImage icon, Throwable details) { return open(owner, title, content, buttons); }
  public static int confirm(BWidget owner, Object content) { return confirm(owner, "Confirm", content); }
  public static void info(BWidget owner, Object content) { open(owner, "Information", content, OK); }

  /** The text the run answered with answer(text), or null when cancelled or no answer waits. */
  public static String prompt(BWidget owner, String title, Object content, int columns)
  {
    lastShown = new BDialog(owner, title, content, OK | CANCEL);
    shown.add(title);
    Object[] a = answers.poll();
    return a != null && a[0] instanceof String ? (String)a[0] : null;
  }
  public static int error(BWidget owner, Object content) { return open(owner, "Error", content, OK); }
  public static int error(BWidget owner, String title, Object content, Throwable details) { return open(owner, title, content, OK); }
  public static void error(BWidget owner, String title, String message) { lastError = new String[] { title, message }; }

  /** The title and message of the last error shown with error(owner, title, message), or null. */
  public static String[] getLastError() { return lastError; }

  public void setBoundsCenteredOnOwner() { }

  @SuppressWarnings("unchecked")
  public int open()
  {
    lastShown = this;
    shown.add(title);
    Object[] a = answers.poll();
    if (a != null && a[1] != null) ((Consumer<BDialog>)a[1]).accept(this);
    result = a == null ? CANCEL : (Integer)a[0];
    return result;
  }

  public int getResult() { return result; }
  public String getTitle() { return title; }
  public Object getContent() { return content; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDialog.class);

  private final BWidget owner;
  private final String title;
  private final Object content;
  private final int buttons;
  private int result;
  private static volatile BDialog lastShown;
  private static final ConcurrentLinkedQueue<Object[]> answers = new ConcurrentLinkedQueue<>();
  private static final List<String> shown = new CopyOnWriteArrayList<>();
  private static volatile String[] lastError;
}
