package com.tridium.andoverInfinity.comm;

/**
 * A place on the 24 x 80 screen: line 0-23 from the top, column 0-79 from the left.
 */
public class CursorPosition
{
  public CursorPosition(int line, int column)
  {
    this.line = line;
    this.column = column;
  }

  public int getLine() { return line; }
  public int getColumn() { return column; }

  public String toString() { return "[" + line + ":" + column + "]"; }

  private final int line;
  private final int column;
}
