/*
 * Stand-in for the host's web (Hx) operation: the target being rendered or saved, the page
 * writer, the submitted form, the user's write permission, the read-only state and the scripts the
 * page needs. make(name, target) gives a sub-op whose names are scoped under name ("a.b.c");
 * getFormValue reads a scoped name from the form (HTML-escaped), getUnsafeFormValue as submitted.
 * An op keeps the sub-ops made on it, so the host can save the sub-views a page wrote.
 */
package javax.baja.hx;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.baja.io.HtmlWriter;
import javax.baja.naming.BOrd;
import javax.baja.naming.OrdTarget;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;

public class HxOp
  extends OrdTarget
  implements Context
{
  /** The op of a request on target: the run gives the writer, the submitted form and the user's write permission. */
  public HxOp(BObject target, HtmlWriter out, Map<String, String> form, boolean canWrite)
  {
    super(null, target);
    this.out = out;
    this.form = form;
    this.canWrite = canWrite;
    this.prefix = "";
    this.scripts = new ArrayList<>();
  }

  private HxOp(HxOp parent, String name, OrdTarget target)
  {
    super(parent, target.get());
    this.out = parent.out;
    this.form = parent.form;
    this.canWrite = parent.canWrite;
    this.readonly = parent.readonly;
    this.prefix = parent.scope(name);
    this.scripts = parent.scripts;
  }

  public HxOp make(String name, OrdTarget target)
  {
    HxOp sub = new HxOp(this, name, target);
    subs.add(sub);
    return sub;
  }

  public String scope(String name) { return prefix.isEmpty() ? name : prefix + "." + name; }

  public HtmlWriter getHtmlWriter() { return out; }

  public String getFormValue(String name)
  {
    String v = getUnsafeFormValue(name);
    return v == null ? null : HtmlWriter.escape(v);
  }

  public String getUnsafeFormValue(String name) { return form.get(scope(name)); }

  public boolean canWrite() { return canWrite; }
  public boolean isReadonly() { return readonly; }
  public void setReadonly(boolean readonly) { this.readonly = readonly; }

  public void addJavaScript(BOrd ord) { if (!scripts.contains(ord)) scripts.add(ord); }
  public List<BOrd> getJavaScripts() { return scripts; }

  private final HtmlWriter out;
  final Map<String, String> form;
  private final boolean canWrite;
  private final String prefix;
  private final List<BOrd> scripts;
  private boolean readonly;
  final List<HxOp> subs = new ArrayList<>();
}
