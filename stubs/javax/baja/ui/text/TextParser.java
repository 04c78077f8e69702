/* Stand-in for the host's text parser: splits text into lines (one plain segment each); subclasses color them. */
package javax.baja.ui.text;

public class TextParser
{
  public Line[] parse(String text)
  {
    String[] rows = text.split("\n", -1);
    Line[] lines = new Line[rows.length];
    for (int i = 0; i < rows.length; i++) lines[i] = new Line(rows[i].toCharArray(), new Segment[] { new Segment(0, 0, rows[i].length()) });
    return lines;
  }
}
