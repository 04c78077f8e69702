/* Stand-in for the host's text model: the text and its parsed lines. */
package javax.baja.ui.text;

public class TextModel
{
  public synchronized void setText(String text) { this.text = text; lines = parser.parse(text); }
  public synchronized String getText() { return text; }

  public TextParser getParser() { return parser; }
  public void setParser(TextParser parser) { this.parser = parser; }

  /** Replaces the lines (and their segments). */
  public synchronized void update(Line[] lines) { this.lines = lines; }
  public synchronized Line[] getLines() { return lines; }

  private TextParser parser = new TextParser();
  private String text = "";
  private Line[] lines = new Line[0];
}
