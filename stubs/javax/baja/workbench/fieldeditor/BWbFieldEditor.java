/*
 * Stand-in for the host's desktop field editor: loadValue hands it a value (doLoadValue), saveValue
 * asks it for the edited one (doSaveValue); setModified marks it modified and fires
 * pluginModified; linkTo invokes one of its actions whenever another widget fires a topic.
 * makeFor builds the default field editor registered as an agent on a value's type. dialog()
 * shows none and answers with the value the run gave with answer(...) (null: cancelled); the last
 * dialog's title and value are kept.
 */
package javax.baja.workbench.fieldeditor;

import javax.baja.agent.AgentFilter;
import javax.baja.agent.AgentInfo;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Subscriber;
import javax.baja.sys.Sys;
import javax.baja.sys.Topic;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

import java.util.concurrent.ConcurrentLinkedQueue;

public class BWbFieldEditor
  extends BWidget
{
  public static final Topic pluginModified = newTopic(0, null);
  public static final Action setModified = newAction(0, null);

  public static BWbFieldEditor makeFor(BObject value)
  {
    AgentInfo info = Sys.getRegistry().getAgents(value.getType().getTypeInfo()).filter(AgentFilter.is(TYPE)).getDefault();
    if (info == null) throw new IllegalStateException("No field editor for " + value.getType());
    return (BWbFieldEditor)info.getAgentType().getInstance();
  }

  public static BObject dialog(BWidget owner, String title, BObject value, BFacets facets)
  {
    lastTitle = title;
    lastValue = value;
    Object a = answers.poll();
    return a instanceof BObject ? (BObject)a : null;
  }

  public static void answer(BObject value) { answers.add(value == null ? new Object() : value); }
  public static String getLastTitle() { return lastTitle; }
  public static BObject getLastValue() { return lastValue; }

  public void loadValue(BObject value, Context cx)
  {
    currentValue = value;
    currentContext = cx;
    doLoadValue(value, cx);
    modified = false;
  }

  public BObject saveValue(Context cx) throws Exception
  {
    BObject saved = doSaveValue(currentValue, cx);
    currentValue = saved;
    modified = false;
    return saved;
  }

  public BObject getCurrentValue() { return currentValue; }
  public Context getCurrentContext() { return currentContext; }

  public boolean isModified() { return modified; }

  public void setModified()
  {
    modified = true;
    fire(pluginModified, null, null);
  }

  public void doSetModified() { setModified(); }


  public void setReadonly(boolean readonly)
  {
    this.readonly = readonly;
    doSetReadonly(readonly);
  }

  public boolean isReadonly() { return readonly; }

  public void setContent(BWidget content) { if (get("content") != null) remove("content"); add("content", content); }

  /** Whenever source fires topic, this editor's action is invoked. */
  public void linkTo(BComponent source, Topic topic, Action action)
  {
    Subscriber s = new Subscriber()
    {
      public void event(BComponentEvent e)
      {
        if (e.getId() == BComponentEvent.TOPIC_FIRED && e.getSlot() == topic) invoke(action, null);
      }
    };
    s.subscribe(source);
  }

  protected void doSetReadonly(boolean readonly) { }
  protected void doLoadValue(BObject value, Context cx) { }
  protected BObject doSaveValue(BObject value, Context cx) throws Exception { return value; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWbFieldEditor.class);

  private volatile boolean readonly;
  private volatile BObject currentValue;
  private volatile Context currentContext;
  private volatile boolean modified;
  private static final ConcurrentLinkedQueue<Object> answers = new ConcurrentLinkedQueue<>();
  private static volatile String lastTitle;
  private static volatile BObject lastValue;
}
