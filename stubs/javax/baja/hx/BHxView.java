/*
 * Stand-in for the host's web (Hx) view: a singleton that writes its target's page and saves a
 * submitted form. post does the host's part for a posted form: when the form carries the view's
 * scoped submit name, the sub-views the page writes into the form are saved (each found as the Hx
 * agent of a view registered on the sub-op's target), then the page is written.
 */
package javax.baja.hx;

import javax.baja.io.HtmlWriter;
import javax.baja.registry.TypeInfo;
import javax.baja.sys.BObject;
import javax.baja.sys.BSingleton;

public abstract class BHxView
  extends BSingleton
{
  public abstract void write(HxOp op) throws Exception;

  public BObject save(HxOp op) throws Exception { return op.get(); }

  /** The host's answer to a form posted to the view's page on op. */
  public static void post(BHxView view, HxOp op)
    throws Exception
  {
    if (op.getUnsafeFormValue("submit") != null)
    {
      HxOp page = new HxOp(op.get(), new HtmlWriter(), op.form, op.canWrite());
      view.write(page);
      for (HxOp sub : page.subs)
      {
        BHxView subView = viewOn(sub.get());
        if (subView != null) subView.save(sub);
      }
    }
    view.write(op);
  }

  private static BHxView viewOn(BObject target)
  {
    for (TypeInfo view : target.getType().getAgents().list())
    {
      for (TypeInfo hx : view.getType().getAgents().list())
      {
        if (BHxView.class.isAssignableFrom(hx.getType().getTypeClass())) return (BHxView)hx.getInstance();
      }
    }
    return null;
  }
}
