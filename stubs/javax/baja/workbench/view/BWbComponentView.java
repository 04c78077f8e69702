/*
 * Stand-in for the host's component view in the desktop tool: loadValue hands the view its
 * component (doLoadValue); registerForComponentEvents routes the component's events to
 * handleComponentEvent; deactivate closes the view (deactivated).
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

public class BWbComponentView
  extends BWidget
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWbComponentView.class);

  public void loadValue(BObject value, Context cx) { doLoadValue(value, cx); }
  public void doLoadValue(BObject value, Context cx) { }

  public void deactivate() { deactivated(); subscriber.unsubscribeAll(); }
  public void deactivated() { }

  public void setContent(BWidget content) { if (get("content") != null) remove("content"); add("content", content); }
  public void setTransferWidget(BWidget w) { transferWidget = w; }

  public void registerForComponentEvents(BComponent c) { subscriber.subscribe(c); }
  public void handleComponentEvent(BComponentEvent event) { }

  private final Subscriber subscriber = new Subscriber()
  {
    public void event(BComponentEvent e) { handleComponentEvent(e); }
  };
  private BWidget transferWidget;
}
