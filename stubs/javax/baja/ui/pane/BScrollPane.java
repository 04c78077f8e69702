/* Stand-in for the host's scroll pane: one content widget and its scroll settings. */
package javax.baja.ui.pane;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

public class BScrollPane
  extends BPane
{
  public BScrollPane(BWidget content) { put("content", content); }

  public void setViewportBackground(javax.baja.gx.BBrush brush) { background = brush; }
  public void setBorderPolicy(javax.baja.ui.enums.BScrollBarPolicy policy) { this.policy = policy; }

  private javax.baja.gx.BBrush background;
  private javax.baja.ui.enums.BScrollBarPolicy policy;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BScrollPane.class);
}
