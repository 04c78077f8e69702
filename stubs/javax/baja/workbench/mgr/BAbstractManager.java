/*
 * Stand-in for the desktop tool's manager view: a model (the table of the components under the
 * loaded value), a controller (the commands) and, for managers that discover, a learn table.
 * Loading a value loads the model and the learn table; component events from what the manager
 * registered reload the rows. Attached parts are kept; a part that is a Subscriber also receives
 * the events the manager receives, until it detaches.
 */
package javax.baja.workbench.mgr;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.baja.sys.BComponent;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Subscriber;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.workbench.view.BWbComponentView;

public abstract class BAbstractManager
  extends BWbComponentView
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAbstractManager.class);

  protected abstract MgrModel makeModel();
  protected MgrController makeController() { return new MgrController(this); }
  protected MgrLearn makeLearn() { return null; }
  protected void init() { }

  public MgrModel getModel() { build(); return model; }
  public MgrController getController() { build(); return controller; }
  public MgrLearn getLearn() { build(); return learn; }
  public BWidget getContent() { build(); return (BWidget)get("content"); }
  public BObject getCurrentValue() { return current; }

  private synchronized void build()
  {
    if (built) return;
    built = true;
    model = makeModel();
    controller = makeController();
    learn = makeLearn();
    BEdgePane pane = new BEdgePane();
    pane.setCenter(model.getTable());
    pane.setBottom(controller.makeActionBar());
    setContent(pane);
    init();
  }

  public void doLoadValue(BObject value, Context cx)
  {
    build();
    current = (BComponent)value;
    registerForComponentEvents(current, 1);
    model.load(current);
    if (learn != null) learn.load(current);
    controller.updateCommands();
  }

  public void registerForComponentEvents(BComponent c, int depth)
  {
    registerForComponentEvents(c);
    if (depth > 0) for (BComponent kid : c.getChildComponents()) registerForComponentEvents(kid, depth - 1);
  }

  public void registerForComponentEvents(BComponent[] a, int depth) { for (BComponent c : a) registerForComponentEvents(c, depth); }

  /** Added and removed children change the rows. */
  public void handleComponentEvent(BComponentEvent event)
  {
    for (Object part : parts) if (part instanceof Subscriber) ((Subscriber)part).event(event);
    if (current == null) return;
    if (event.getId() == BComponentEvent.PROPERTY_ADDED || event.getId() == BComponentEvent.PROPERTY_REMOVED)
    {
      model.getTable().reload();
      controller.updateCommands();
    }
  }

  public void attach(Object part) { parts.add(part); }
  public void detach(Object part) { parts.remove(part); }
  public Object[] getAttached() { return parts.toArray(); }

  public void repaint() { }

  private boolean built;
  private MgrModel model;
  private MgrController controller;
  private MgrLearn learn;
  private BComponent current;
  private final List<Object> parts = new CopyOnWriteArrayList<>();
}
