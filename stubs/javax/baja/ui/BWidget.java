/* Stand-in for the host's widget: renders nothing; it holds its children and which widget has the focus. */
package javax.baja.ui;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BWidget
  extends BComponent
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWidget.class);

  public void requestFocus() { focus = this; }

  /** The shell above this widget, or null when it is in none. */
  public BWidgetShell getShell()
  {
    for (javax.baja.sys.BComplex c = this; c != null; c = c.getParent())
      if (c instanceof BWidgetShell) return (BWidgetShell)c;
    return null;
  }
  public boolean isEnabled() { return enabled; }
  public void setEnabled(boolean enabled) { this.enabled = enabled; }

  /** Nothing is laid out, so a widget asks for no room. */
  public void computePreferredSize() { }
  public double getPreferredWidth() { return 0; }

  private volatile boolean enabled = true;

  private static volatile BWidget focus;
}
