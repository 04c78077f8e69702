/*
 * Stand-in for the host's component view in the desktop tool: loadValue hands the view its
 * component (doLoadValue); registerForComponentEvents routes the component's events to
 * handleComponentEvent (with autoRegisterForComponentEvents the loaded component is registered);
 * deactivate closes the view (deactivated).
 */
package javax.baja.workbench.view;

import javax.baja.sys.BComponent;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Subscriber;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.workbench.BWbPlugin;

public class BWbComponentView
  extends BWbPlugin
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWbComponentView.class);

  public void loadValue(BObject value, Context cx) throws Exception
  {
    if (autoRegisterForComponentEvents && value instanceof BComponent) registerForComponentEvents((BComponent)value);
    super.loadValue(value, cx);
  }

  public void deactivate() { deactivated(); subscriber.unsubscribeAll(); }
  public void deactivated() { }

  public void setContent(BWidget content) { if (get("content") != null) remove("content"); add("content", content); }
  public void setTransferWidget(BWidget w) { transferWidget = w; }

  public void registerForComponentEvents(BComponent c) { subscriber.subscribe(c); }

  /** Registers c and its descendant components down to depth levels below it. */
  public void registerForComponentEvents(BComponent c, int depth)
  {
    subscriber.subscribe(c);
    if (depth > 0)
      for (BComponent kid : c.getChildComponents()) registerForComponentEvents(kid, depth - 1);
  }

  public void handleComponentEvent(BComponentEvent event) { }

  protected boolean autoRegisterForComponentEvents = true;

  private final Subscriber subscriber = new Subscriber()
  {
    public void event(BComponentEvent e) { handleComponentEvent(e); }
  };
  private BWidget transferWidget;
}
