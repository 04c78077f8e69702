/* Stand-in for the host's text editor: its model, parser, controller, options and caret. */
package javax.baja.ui.text;

import javax.baja.gx.BColor;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.ui.event.BKeyEvent;

public class BTextEditor
  extends BWidget
{
  public TextModel getModel() { return model; }
  public void setModel(TextModel m) { m.setParser(model.getParser()); model = m; }
  public void setParser(TextParser p) { model.setParser(p); }
  public void setController(TextController c) { controller = c; }
  /**
   * Blinking is ignored here, as nothing is drawn; the host's editor blinks its caret.
   */
  public void setCaretBlinking(boolean b) { }
  public Options getOptions() { return options; }

  public synchronized void moveCaretPosition(Position p) { caret = p; }
  public synchronized Position getCaretPosition() { return caret; }

  /** A key pressed in the editor, handed to its controller. */
  public void keyPressed(BKeyEvent e) { controller.keyPressed(e); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTextEditor.class);

  public static class Options
  {
    public ColorCoding getColorCoding() { return colors; }
    private final ColorCoding colors = new ColorCoding();
  }

  public static class ColorCoding
  {
    public void setForeground(BColor c) { foreground = c; }
    public void setKeyword(BColor c) { keyword = c; }
    public void setNumberLiteral(BColor c) { numberLiteral = c; }
    public void setBracket(BColor c) { bracket = c; }
    public BColor foreground, keyword, numberLiteral, bracket;
  }

  private TextModel model = new TextModel();
  private TextController controller = new TextController();
  private final Options options = new Options();
  private Position caret = new Position(0, 0);
}
