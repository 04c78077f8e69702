/* Stand-in for the host's tabbed pane: its tabs, each a label widget and a content widget. */
package javax.baja.ui.pane;

import java.util.ArrayList;
import java.util.List;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BLabel;
import javax.baja.ui.BWidget;

public class BTabbedPane
  extends BPane
{
  public void addPane(BLabel tab, BWidget content)
  {
    tabs.add(tab);
    add(null, content);
  }

  public void removeAll()
  {
    tabs.clear();
    super.removeAll();
  }

  public int getTabCount() { return tabs.size(); }
  public BLabel getTab(int index) { return tabs.get(index); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTabbedPane.class);

  private final List<BLabel> tabs = new ArrayList<>();
}
