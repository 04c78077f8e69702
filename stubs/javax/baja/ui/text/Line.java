/* Stand-in for the host's text line: its characters and segments. */
package javax.baja.ui.text;

public class Line
{
  public Line(char[] chars, Segment[] segments) { this.chars = chars; this.segments = segments; }

  public Segment[] getSegments() { return segments; }
  public String toString() { return new String(chars); }

  private final char[] chars;
  private final Segment[] segments;
}
