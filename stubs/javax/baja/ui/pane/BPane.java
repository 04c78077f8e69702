/* Stand-in for the host's pane: a widget that lays out child widgets (here it only holds them). */
package javax.baja.ui.pane;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

public class BPane
  extends BWidget
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPane.class);

  protected void put(String name, BWidget w) { if (w != null) { if (get(name) != null) remove(name); add(name, w); } }
}
