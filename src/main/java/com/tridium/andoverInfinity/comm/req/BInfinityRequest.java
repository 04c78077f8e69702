package com.tridium.andoverInfinity.comm.req;

import com.tridium.andoverInfinity.BInfinityNetwork;
import com.tridium.andoverInfinity.comm.BVt100;
import com.tridium.andoverInfinity.comm.Vt100Const;
import com.tridium.ddf.comm.IDdfDataFrame;
import com.tridium.ddf.comm.req.BIDdfRequest;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Base of the Infinity requests. A request types a command line at the controller's prompt and
 * reads the answer off the screen: the controller echoes the command, clears the screen, draws the
 * answer from row 3 and puts the cursor back on its prompt. Rows starting with '?' are errors.
 */
public abstract class BInfinityRequest
  extends BComponent
  implements BIDdfRequest, RequiresNetworkAccess, Vt100Const
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BInfinityRequest.class);

  public void setNetwork(BInfinityNetwork network) { this.network = network; }

  /** Sends a command line and remembers it, so its answer is told from what came before it. */
  protected byte[] command(String line)
  {
    command = line;
    received.setLength(0);
    return bytes(line + CR);
  }

  protected static byte[] bytes(String s) { return s.getBytes(StandardCharsets.ISO_8859_1); }

  /**
   * Collects the frame; true once the command's echo has come and the screen is in the mode
   * wanted.
   */
  protected boolean answered(IDdfDataFrame frame, int mode)
  {
    collect(frame);
    return at(mode);
  }

  protected void collect(IDdfDataFrame frame)
  {
    received.append(new String(frame.getFrameBytes(), StandardCharsets.ISO_8859_1));
  }

  protected boolean at(int mode)
  {
    return received.indexOf(command) >= 0 && screen().getMode() == mode;
  }

  protected BVt100 screen() { return network.getScreen(); }

  /** The answer rows, trimmed: the screen below the title row and above the prompt row. */
  protected String[] answerRows()
  {
    String[] rows = new String[ROWS - 3];
    for (int i = 0; i < rows.length; i++)
    {
      rows[i] = screen().getContentLine(i + 2).trim();
    }
    return rows;
  }

  /** Throws the answer's error, if it has one. */
  protected void checkError() throws Exception
  {
    for (String row : answerRows())
    {
      if (row.startsWith("?"))
      {
        throw new Exception(row.substring(1));
      }
    }
  }

  /** The text after "key: " in the answer, or null. */
  protected String field(String key)
  {
    for (String row : answerRows())
    {
      if (row.startsWith(key + ": "))
      {
        return row.substring(key.length() + 2).trim();
      }
    }
    return null;
  }

  /** The cells of a table's rows under its header row, cut at the header's column starts. */
  protected String[][] table(String... columns) throws Exception
  {
    checkError();
    String[] rows = answerRows();
    String header = screen().getContentLine(2);
    List<String[]> cells = new ArrayList<>();
    for (int r = 1; r < rows.length && !rows[r].isEmpty(); r++)
    {
      String row = screen().getContentLine(r + 2);
      String[] c = new String[columns.length];
      for (int i = 0; i < columns.length; i++)
      {
        int from = header.indexOf(columns[i]);
        int to = row.length();
        if (i + 1 < columns.length)
        {
          to = header.indexOf(columns[i + 1]);
        }
        c[i] = row.substring(from, to).trim();
      }
      cells.add(c);
    }
    return cells.toArray(new String[0][]);
  }

  protected BInfinityNetwork network;
  private String command = "";
  private final StringBuilder received = new StringBuilder();
}
