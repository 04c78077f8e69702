package com.tridium.andoverInfinity.comm.req;

import com.tridium.ddf.comm.IDdfDataFrame;

import javax.baja.sys.BBoolean;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Sends one line of a reload and, at the next "Reload>" prompt, queues the next line. When the
 * network's shouldAbortReload is raised, it sends ETX instead, which makes the controller drop the
 * reload, and clears the flag. After EndOfReload or the abort the controller is back at its
 * command prompt: reload mode ends and reloadModeDone fires (true when the reload completed).
 */
public class BInfinityReloadLineRequest
  extends BInfinityRequest
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BInfinityReloadLineRequest.class);

  public BInfinityReloadLineRequest() { this(new String[] { "EndOfReload" }, 0); }

  public BInfinityReloadLineRequest(String[] lines, int index)
  {
    this.lines = lines;
    this.index = index;
  }

  public byte[] toByteArray()
  {
    if (network.isShouldAbortReload())
    {
      network.setShouldAbortReload(false);
      aborted = true;
      command("");
      return new byte[] { ETX };
    }
    return command(lines[index]);
  }

  public byte[] processReceive(IDdfDataFrame frame)
  {
    boolean last = aborted || lines[index].startsWith("EndOfReload");
    // The last line brings the command prompt back; every other line the reload prompt.
    int mode = RELOAD_PROMPT;
    if (last)
    {
      mode = COMMAND_PROMPT;
    }
    if (!answered(frame, mode))
    {
      return null;
    }
    if (last)
    {
      end(!aborted);
    }
    else
    {
      network.getDdfCommunicator().communicate(new BInfinityReloadLineRequest(lines, index + 1));
    }
    return DONE;
  }

  public void processTimeout()
  {
    end(false);
  }

  private void end(boolean completed)
  {
    network.setReloadModeActive(false);
    network.fireReloadModeDone(BBoolean.make(completed));
  }

  private final String[] lines;
  private final int index;
  private boolean aborted;
}
