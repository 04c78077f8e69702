/*
 * Stand-in for the host's dialog. Nothing is shown: open() answers the next result the run set
 * with answer(result), after the run's user has acted on the dialog (filled its fields) when the
 * answer carries one; when no answer is waiting the dialog is closed, which answers CANCEL. The
 * last dialog opened is kept with its title and content. A prompt answers the text the run set
 * with answer(text) (null: cancelled).
 */
package javax.baja.ui;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.Consumer;

import javax.baja.gx.BImage;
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
  public static final BImage ERROR_ICON = BImage.make("module://icons/x32/error.png");
  public static final String TITLE_ERROR = "Error";

  /** The run's answer for the next dialog opened. */
  public static void answer(int result) { answer(result, null); }
  public static void answer(int result, Consumer<BDialog> user) { answers.add(new Object[] { result, user }); }
  public static void answer(String text) { answers.add(new Object[] { text, null }); }
  public static BDialog getLastShown() { return lastShown; }

  public BDialog(BWidget owner, String title, Object content, int buttons)
  {
    this.owner = owner;
    this.title = title;
    this.content = content;
    this.buttons = buttons;
  }

  public static int open(BWidget owner, String title, Object content, int buttons) { return new BDialog(owner, title, content, buttons).open(); }
  public static int open(BWidget owner, String title, Object content, int buttons, BImage icon) { return open(owner, title, content, buttons); }
  public static int confirm(BWidget owner, String title, Object content) { return open(owner, title, content, YES | NO); }
  public static int open(BWidget owner, String title, Object content, int buttons, BImage icon, Throwable details) { return open(owner, title, content, buttons); }
  public static int confirm(BWidget owner, Object content) { return confirm(owner, "Confirm", content); }
  public static int confirm(BWidget owner, String title, Object content, int buttons) { return open(owner, title, content, buttons); }
  public static void info(BWidget owner, Object content) { open(owner, "Information", content, OK); }

  /** The text the run answered, or null when the prompt was cancelled or no answer waits. */
  public static String prompt(BWidget owner, String title, Object content, int columns)
  {
    lastShown = new BDialog(owner, title, content, OK | CANCEL);
    Object[] a = answers.poll();
    return a != null && a[0] instanceof String ? (String)a[0] : null;
  }

  public static int error(BWidget owner, Object content) { return open(owner, "Error", content, OK); }
  public static int error(BWidget owner, String title, Object content, Throwable details) { return open(owner, title, content, OK); }

  public void setBoundsCenteredOnOwner() { }

  @SuppressWarnings("unchecked")
  public int open()
  {
    lastShown = this;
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
}
