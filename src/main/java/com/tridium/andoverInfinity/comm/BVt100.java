package com.tridium.andoverInfinity.comm;

import com.tridium.andoverInfinity.BInfinityNetwork;

import java.util.Arrays;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BVt100 is the terminal emulator for the Infinity controller's screen. Every byte the receiver
 * reads is passed to processByte, which keeps a 24 x 80 content buffer, a parallel format buffer
 * and the cursor. A format character tells how its column is drawn: N normal, B bold, R reverse,
 * U underline, K blink, or, while the line drawing set is selected, the box character itself
 * (- | l k m j). Each changed row is fired to the network as a terminalUpdated BInfinityLine.
 */
public class BVt100
  extends BObject
  implements Vt100Const
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BVt100.class);

  public BVt100()
  {
    for (int i = 0; i < ROWS; i++)
    {
      content[i] = blank(' ');
      format[i] = blank('N');
    }
  }

  public void setNetwork(BInfinityNetwork network) { this.network = network; }

  ////////////////////////////////////////////////////////////////
  // Input
  ////////////////////////////////////////////////////////////////

  /**
   * Takes one received byte: a printable character, a control character or part of an escape
   * sequence.
   */
  public synchronized void processByte(char c)
  {
    int oldLine = line;
    int oldCol = column;
    backupmodeNewLine = false;
    if (state == ESCAPE)
    {
      escape(c);
    }
    else if (state == CSI)
    {
      csi(c);
    }
    else if (state == CHARSET)
    {
      lineDrawing = c == '0';
      state = GROUND;
    }
    else if (c == ESC)
    {
      state = ESCAPE;
    }
    else if (c == CR)
    {
      column = 0;
    }
    else if (c == LF)
    {
      lineFeed();
      backupmodeNewLine = true;
    }
    else if (c == BS)
    {
      if (column > 0)
      {
        column--;
      }
    }
    else if (c == '\t')
    {
      column = Math.min(COLUMNS - 1, (column / 8 + 1) * 8);
    }
    else if (c >= ' ' && c != 0x7F)
    {
      print(c);
    }
    fireChanges(oldLine, oldCol);
  }

  private void escape(char c)
  {
    state = GROUND;
    if (c == '[')
    {
      state = CSI;
      params.setLength(0);
    }
    else if (c == '(')
    {
      state = CHARSET;
    }
    else if (c == '7')
    {
      saved = new CursorPosition(line, column);
    }
    else if (c == '8' && saved != null)
    {
      setCursor(saved.getLine(), saved.getColumn());
    }
    else if (c == 'D')
    {
      lineFeed();
    }
    else if (c == 'M')
    {
      if (line == 0)
      {
        scroll(-1);
      }
      else
      {
        line--;
      }
    }
    else if (c == 'c')
    {
      clear(0, ROWS);
      setCursor(0, 0);
      attribute = 'N';
      lineDrawing = false;
      insertMode = false;
    }
  }

  private void csi(char c)
  {
    if (c < 0x40 || c > 0x7E)
    {
      params.append(c);
      return;
    }
    state = GROUND;
    String p = params.toString();
    // Private modes are not drawn.
    if (p.startsWith("?"))
    {
      return;
    }
    String[] args = p.split(";", -1);
    int n = Math.max(1, arg(args, 0, 1));
    switch (c)
    {
      case 'H':
      case 'f':
        setCursor(arg(args, 0, 1) - 1, arg(args, 1, 1) - 1);
        break;
      case 'A':
        setCursor(line - n, column);
        break;
      case 'B':
        setCursor(line + n, column);
        break;
      case 'C':
        setCursor(line, column + n);
        break;
      case 'D':
        setCursor(line, column - n);
        break;
      case 'J':
        eraseDisplay(arg(args, 0, 0));
        break;
      case 'K':
        eraseLine(line, arg(args, 0, 0));
        break;
      case 'm':
        for (int i = 0; i < args.length; i++)
        {
          if (args[i].isEmpty())
          {
            sgr(0);
          }
          else
          {
            sgr(Integer.parseInt(args[i]));
          }
        }
        break;
      case 'h':
        if (p.equals("4"))
        {
          insertMode = true;
        }
        break;
      case 'l':
        if (p.equals("4"))
        {
          insertMode = false;
        }
        break;
      default:
        break;
    }
  }

  private void sgr(int a)
  {
    if (a == 0)
    {
      attribute = 'N';
    }
    else if (a == 1)
    {
      attribute = 'B';
    }
    else if (a == 4)
    {
      attribute = 'U';
    }
    else if (a == 5)
    {
      attribute = 'K';
    }
    else if (a == 7)
    {
      attribute = 'R';
    }
  }

  private void print(char c)
  {
    if (column >= COLUMNS)
    {
      column = 0;
      lineFeed();
    }
    char f = attribute;
    // In the line drawing set, q and x draw as '-' and '|', and the corners l k m j as '+' with
    // the corner letter kept as the format.
    if (lineDrawing && "qxlkmj".indexOf(c) >= 0)
    {
      if (c == 'q')
      {
        f = '-';
        c = '-';
      }
      else if (c == 'x')
      {
        f = '|';
        c = '|';
      }
      else
      {
        f = c;
        c = '+';
      }
    }
    if (insertMode)
    {
      System.arraycopy(content[line], column, content[line], column + 1, COLUMNS - column - 1);
      System.arraycopy(format[line], column, format[line], column + 1, COLUMNS - column - 1);
    }
    content[line][column] = c;
    format[line][column] = f;
    dirty[line] = true;
    column++;
  }

  private void lineFeed()
  {
    if (line == ROWS - 1)
    {
      scroll(1);
    }
    else
    {
      line++;
    }
  }

  /** Moves the rows up (1) or down (-1) by one, blanking the row that comes in. */
  private void scroll(int dir)
  {
    int from = 0;
    int to = ROWS - 1;
    if (dir < 0)
    {
      from = ROWS - 1;
      to = 0;
    }
    for (int i = from; i != to; i += dir)
    {
      content[i] = content[i + dir];
      format[i] = format[i + dir];
    }
    content[to] = blank(' ');
    format[to] = blank('N');
    for (int i = 0; i < ROWS; i++)
    {
      dirty[i] = true;
    }
  }

  private void eraseDisplay(int how)
  {
    if (how == 0)
    {
      eraseLine(line, 0);
      clear(line + 1, ROWS);
    }
    else if (how == 1)
    {
      eraseLine(line, 1);
      clear(0, line);
    }
    else
    {
      clear(0, ROWS);
    }
  }

  private void eraseLine(int row, int how)
  {
    int from = 0;
    int to = COLUMNS;
    if (how == 0)
    {
      from = column;
    }
    if (how == 1)
    {
      to = column + 1;
    }
    for (int i = from; i < Math.min(to, COLUMNS); i++)
    {
      content[row][i] = ' ';
      format[row][i] = 'N';
    }
    dirty[row] = true;
  }

  private void clear(int from, int to)
  {
    for (int i = from; i < to; i++)
    {
      content[i] = blank(' ');
      format[i] = blank('N');
      dirty[i] = true;
    }
  }

  private void setCursor(int l, int c)
  {
    line = Math.max(0, Math.min(ROWS - 1, l));
    column = Math.max(0, Math.min(COLUMNS - 1, c));
  }

  private static int arg(String[] args, int i, int def)
  {
    if (i < args.length && !args[i].isEmpty())
    {
      return Integer.parseInt(args[i]);
    }
    return def;
  }

  private static char[] blank(char c)
  {
    char[] row = new char[COLUMNS];
    Arrays.fill(row, c);
    return row;
  }

  /**
   * Fires each changed row, its text stored at previousLineNumber, with the caret at the new
   * cursor; a cursor move alone fires the cursor's row.
   */
  private void fireChanges(int oldLine, int oldCol)
  {
    if (line != oldLine || column != oldCol)
    {
      dirty[line] = true;
    }
    for (int i = 0; i < ROWS; i++)
    {
      if (dirty[i])
      {
        dirty[i] = false;
        if (network != null)
        {
          network.fireTerminalUpdated(new BInfinityLine(i, oldCol, line, column, getContentLine(i), getFormatLine(i)));
        }
      }
    }
  }

  ////////////////////////////////////////////////////////////////
  // Screen
  ////////////////////////////////////////////////////////////////

  public synchronized String getContentLine(int row) { return new String(content[row]); }
  public synchronized String getFormatLine(int row) { return new String(format[row]); }

  /** Sets one row's text, cut or padded with spaces to 80 columns. */
  public synchronized void setContentLine(int row, String text) { content[row] = fit(text, ' '); }
  public synchronized void setFormatLine(int row, String text) { format[row] = fit(text, 'N'); }

  private static char[] fit(String s, char pad)
  {
    char[] row = blank(pad);
    s.getChars(0, Math.min(s.length(), COLUMNS), row, 0);
    return row;
  }

  public synchronized CursorPosition getCursorPosition() { return new CursorPosition(line, column); }
  public synchronized void setPosition(CursorPosition p) { setCursor(p.getLine(), p.getColumn()); }

  public synchronized void clearScreenBuffer()
  {
    clear(0, ROWS);
    setCursor(0, 0);
    fireChanges(-1, -1);
  }

  /**
   * The 24 content rows, the 24 format rows, each 80 columns on its own line, then the cursor as
   * [line:column]: the layout BInfinityNetwork.doLoadScreenBufferFromFile reads.
   */
  public synchronized String screenBufferToString()
  {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < ROWS; i++)
    {
      sb.append(content[i]).append('\n');
    }
    for (int i = 0; i < ROWS; i++)
    {
      sb.append(format[i]).append('\n');
    }
    sb.append('[').append(line).append(':').append(column).append("]\n");
    return sb.toString();
  }

  public void doDumpScreen()
  {
    System.out.print(screenBufferToString());
  }

  ////////////////////////////////////////////////////////////////
  // State
  ////////////////////////////////////////////////////////////////

  /**
   * The screen's mode: BUILDING_LIST while the controller shows it is building a list, else the
   * prompt the cursor is on, else UNKNOWN.
   */
  public synchronized int getMode()
  {
    for (int i = 0; i < ROWS; i++)
    {
      if (getContentLine(i).contains(BUILDING_LIST_TEXT))
      {
        return BUILDING_LIST;
      }
    }
    if (!isCursorOnPrompt())
    {
      return UNKNOWN;
    }
    String before = beforeCursor();
    if (before.endsWith(LOGIN_TEXT))
    {
      return LOGIN_PROMPT;
    }
    if (before.endsWith(PASSWORD_TEXT))
    {
      return PASSWORD_PROMPT;
    }
    if (before.endsWith(RELOAD_TEXT))
    {
      return RELOAD_PROMPT;
    }
    return COMMAND_PROMPT;
  }

  /** True when the text left of the cursor ends with a prompt: '>' or ':' and spaces. */
  public synchronized boolean isCursorOnPrompt()
  {
    String before = beforeCursor();
    return before.endsWith(">") || before.endsWith(":");
  }

  private String beforeCursor() { return new String(content[line], 0, column).trim(); }

  public synchronized boolean isInsertMode() { return insertMode; }

  /** True when the last byte processed ended a line, as each line of a backup dump does. */
  public synchronized boolean isBackupmodeNewLine() { return backupmodeNewLine; }

  ////////////////////////////////////////////////////////////////
  // Fields
  ////////////////////////////////////////////////////////////////

  private static final int GROUND = 0;
  private static final int ESCAPE = 1;
  private static final int CSI = 2;
  private static final int CHARSET = 3;

  private BInfinityNetwork network;
  private final char[][] content = new char[ROWS][];
  private final char[][] format = new char[ROWS][];
  private final boolean[] dirty = new boolean[ROWS];
  private int line;
  private int column;
  private CursorPosition saved;
  private int state = GROUND;
  private final StringBuilder params = new StringBuilder();
  private char attribute = 'N';
  private boolean lineDrawing;
  private boolean insertMode;
  private boolean backupmodeNewLine;
}
