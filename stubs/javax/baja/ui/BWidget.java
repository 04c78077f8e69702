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

  /** No desktop application runs here. */
  public static Object getApplication() { return null; }
  /** Runs the task on the UI thread (the AWT event thread). */
  public static void invokeLater(Runnable task) { java.awt.EventQueue.invokeLater(task); }

  public double getX() { return x; }
  public double getY() { return y; }
  public double getWidth() { return width; }
  public double getHeight() { return height; }
  public void setBounds(double x, double y, double width, double height) { this.x = x; this.y = y; this.width = width; this.height = height; }
  public void setVisible(boolean visible) { }
  public void relayout() { layout(); }
  public void layout() { doLayout(getChildren(BWidget.class)); }
  public void doLayout(BWidget[] children) { }
  public void repaint() { }
  public void paint(javax.baja.gx.Graphics g) { }

  private static volatile BWidget focus;
  private volatile double x, y, width, height;
}
