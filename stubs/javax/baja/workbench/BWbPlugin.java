/*
 * Stand-in for the host's desktop-tool plugin (a view or an editor): loadValue hands it its value
 * (doLoadValue) and clears the modified state; saveValue writes it back (doSaveValue); the action
 * setModified marks it modified and fires pluginModified; setReadonly calls doSetReadonly on a
 * change; linkTo makes a source's topic invoke an action here. Its shell is the one above it.
 */
package javax.baja.workbench;

import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Subscriber;
import javax.baja.sys.Sys;
import javax.baja.sys.Topic;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

public class BWbPlugin
  extends BWidget
{
  public static final Topic pluginModified = newTopic(0, null);
  public static final Action setModified = newAction(0, null);

  public void doSetModified()
  {
    modified = true;
    fire(pluginModified, null, null);
  }

  public boolean isModified() { return modified; }

  public void loadValue(BObject value) throws Exception { loadValue(value, null); }

  public void loadValue(BObject value, Context cx) throws Exception
  {
    this.value = value;
    doLoadValue(value, cx);
    modified = false;
  }

  protected void doLoadValue(BObject value, Context cx) throws Exception { }

  public BObject saveValue() throws Exception { return saveValue(null); }

  public BObject saveValue(Context cx) throws Exception
  {
    BObject saved = doSaveValue(value, cx);
    modified = false;
    return saved;
  }

  protected BObject doSaveValue(BObject value, Context cx) throws Exception { return value; }

  public BObject getCurrentValue() { return value; }

  public boolean isReadonly() { return readonly; }

  public void setReadonly(boolean readonly)
  {
    if (this.readonly == readonly) return;
    this.readonly = readonly;
    doSetReadonly(readonly);
  }

  protected void doSetReadonly(boolean readonly) { }

  public BWbShell getWbShell() { return getShell() instanceof BWbShell ? (BWbShell)getShell() : null; }

  public String getTypeDisplayName(Context cx) { return getType().getDisplayName(cx); }

  /** When source fires topic, action is invoked here with the event. */
  public void linkTo(String name, BComponent source, Topic topic, Action action)
  {
    Subscriber link = new Subscriber()
    {
      public void event(BComponentEvent e)
      {
        if (e.getId() == BComponentEvent.TOPIC_FIRED && e.getSlotName().equals(topic.getName()))
          invoke(action, e.getValue());
      }
    };
    link.subscribe(source);
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWbPlugin.class);

  private volatile BObject value;
  private volatile boolean modified;
  private volatile boolean readonly;
}
