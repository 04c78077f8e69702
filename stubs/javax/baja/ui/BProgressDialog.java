/*
 * Stand-in for the host's progress dialog: open runs the worker on a thread of its own; a failure
 * of the worker is printed.
 */
package javax.baja.ui;

public final class BProgressDialog
{
  public static BProgressDialog open(BWidget owner, String title, Worker worker)
  {
    BProgressDialog d = new BProgressDialog();
    Thread t = new Thread(() ->
    {
      try { worker.doRun(); }
      catch (Exception e) { e.printStackTrace(); }
    }, "ProgressDialog:" + title);
    t.start();
    return d;
  }

  private BProgressDialog() { }

  public abstract static class Worker
  {
    public abstract void doRun() throws Exception;
    public void doCancel() throws Exception { }
    public void updateProgress(int percent, String message) { }
  }
}
