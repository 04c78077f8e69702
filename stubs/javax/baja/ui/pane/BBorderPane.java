/* Stand-in for the host's border pane: one content widget with a label or margins. */
package javax.baja.ui.pane;

import javax.baja.gx.BBrush;
import javax.baja.gx.BInsets;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BBorder;
import javax.baja.ui.BWidget;

public class BBorderPane
  extends BPane
{
  public BBorderPane() { }
  public BBorderPane(BWidget content, BWidget label, BBorder border) { put("content", content); put("label", label); }
  public BBorderPane(BWidget content) { put("content", content); }
  /**
   * Border and padding are dropped here; the host's pane draws them around the content.
   */
  public BBorderPane(BWidget content, BBorder border, BInsets padding) { put("content", content); }
  public BBorderPane(BWidget content, int top, int right, int bottom, int left) { put("content", content); }
  public BBorderPane(BWidget content, double top, double right, double bottom, double left) { put("content", content); }

  public void setFill(BBrush fill) { }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBorderPane.class);
}
