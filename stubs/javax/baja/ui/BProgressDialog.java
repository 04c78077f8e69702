/*
 * Stand-in for the host's progress dialog: open runs the worker on a thread of its own and keeps
 * the progress it reports; cancel() (the dialog's cancel button) calls the worker's doCancel.
 */
package javax.baja.ui;

public final class BProgressDialog
{
  public static BProgressDialog open(BWidget owner, String title, Worker worker)
  {
    BProgressDialog d = new BProgressDialog(title, worker);
    last = d;
    Thread t = new Thread(() ->
    {
      try { worker.doRun(); }
      catch (Exception e) { worker.error = e; }
    }, "ProgressDialog:" + title);
    t.start();
    return d;
  }

  /** The dialog opened last. */
  public static BProgressDialog getLast() { return last; }

  private BProgressDialog(String title, Worker worker) { this.title = title; this.worker = worker; }
  public String getTitle() { return title; }
  public void cancel() throws Exception { worker.doCancel(); }

  public abstract static class Worker
  {
    public abstract void doRun() throws Exception;
    public void doCancel() throws Exception { }
    public void updateProgress(int percent, String message) { this.message = message; }
    public String getMessage() { return message; }
    public Exception getError() { return error; }
    private volatile String message;
    private volatile Exception error;
  }

  private static volatile BProgressDialog last;
  private final String title;
  private final Worker worker;
}
