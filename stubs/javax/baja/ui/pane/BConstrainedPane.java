/* Stand-in for the host's constrained pane: one content widget held within a maximum or fixed size. */
package javax.baja.ui.pane;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

public class BConstrainedPane
  extends BPane
{
  public BConstrainedPane(BWidget content) { put("content", content); }

  public void setMaxWidth(double w) { maxWidth = w; }
  public void setFixedSize(double w, double h) { fixedWidth = Math.min(w, maxWidth); fixedHeight = h; }
  public double getFixedWidth() { return fixedWidth; }
  public double getFixedHeight() { return fixedHeight; }

  private double maxWidth = Double.MAX_VALUE, fixedWidth, fixedHeight;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BConstrainedPane.class);
}
