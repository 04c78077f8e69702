/* Stand-in for the host's text segment: a run of a line drawn one way (type), with a style value. */
package javax.baja.ui.text;

public class Segment
{
  public Segment(int type, int start, int length) { this(type, 0, start, length); }
  public Segment(int type, int style, int start, int length) { this.type = type; this.style = style; this.start = start; this.length = length; }

  public final int type, style, start, length;
}
