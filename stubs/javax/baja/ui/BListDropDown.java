/*
 * Stand-in for the host's drop-down list: its items, the selected index and whether it is
 * enabled. choose(index) is the user picking an item: it selects it and fires valueModified.
 */
package javax.baja.ui;

import java.util.ArrayList;
import java.util.List;

import javax.baja.sys.Sys;
import javax.baja.sys.Topic;
import javax.baja.sys.Type;

public class BListDropDown
  extends BWidget
{
  public static final Topic valueModified = newTopic(0, null);

  public void addItem(Object item) { items.add(item); }
  public List<Object> getItems() { return items; }
  public void setSelectedIndex(int index) { selected = index; }
  public Object getSelectedItem() { return selected < 0 ? null : items.get(selected); }
  public boolean isEnabled() { return enabled; }
  public void setEnabled(boolean enabled) { this.enabled = enabled; }

  public void choose(int index)
  {
    if (!enabled) throw new IllegalStateException("The list is disabled");
    selected = index;
    fire(valueModified, null, null);
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BListDropDown.class);

  private final List<Object> items = new ArrayList<>();
  private volatile int selected = -1;
  private volatile boolean enabled = true;
}
