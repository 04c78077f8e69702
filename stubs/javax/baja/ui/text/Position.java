/* Stand-in for the host's text position: line and column, from 0. */
package javax.baja.ui.text;

public class Position
{
  public Position(int line, int column) { this.line = line; this.column = column; }
  public boolean equals(Object o) { return o instanceof Position && ((Position)o).line == line && ((Position)o).column == column; }
  public int hashCode() { return line * 1000 + column; }
  public String toString() { return line + ":" + column; }

  private final int line, column;
}
