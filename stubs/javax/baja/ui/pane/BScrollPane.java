/* Stand-in for the host's scroll pane: one content widget and its viewport background. */
package javax.baja.ui.pane;

import javax.baja.gx.BBrush;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

public class BScrollPane
  extends BPane
{
  public BScrollPane(BWidget content) { put("content", content); }

  public void setViewportBackground(BBrush brush) { background = brush; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BScrollPane.class);

  private BBrush background;
}
