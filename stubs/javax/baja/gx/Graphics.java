/* Stand-in for the host's graphics: the drawing calls a widget makes; this plain one draws nothing. */
package javax.baja.gx;

public class Graphics
{
  public void push() { }
  public void pop() { }
  public void setBrush(BBrush brush) { }
  public void fillRect(double x, double y, double w, double h) { }
  public void strokeRect(double x, double y, double w, double h) { }
  public void strokeLine(double x1, double y1, double x2, double y2) { }
  public void clip(double x, double y, double w, double h) { }
  public void translate(double x, double y) { }
  public void drawImage(BImage image, double x, double y) { }
}
