/* Stand-in for the host's flow pane: children one after another, aligned. */
package javax.baja.ui.pane;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

public class BFlowPane
  extends BPane
{
  public BFlowPane(javax.baja.ui.enums.BHalign halign) { this.halign = halign; }

  private final javax.baja.ui.enums.BHalign halign;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BFlowPane.class);
}
