/*
 * Stand-in for the host's cloud command dispatch: a command {"CommandName": ..., "CommandPayload":
 * "<json>"} goes to the station's BCloudCustomCommand of that name and runs on a thread of its own,
 * which the host may interrupt; the answer is the response map the command filled.
 */
package com.tridium.nc.cmds;

import java.util.*;

import com.tridium.json.JSONObject;

import javax.baja.sys.*;

public final class CloudCommands
{
  public static BCloudCustomCommand find(String name)
  {
    BCloudCustomCommand found = find(Sys.getStation(), name);
    if (found == null) throw new IllegalArgumentException("No such command: " + name);
    return found;
  }

  private static BCloudCustomCommand find(BComponent c, String name)
  {
    if (c == null) return null;
    if (c instanceof BCloudCustomCommand && ((BCloudCustomCommand)c).getCommandName().equals(name)) return (BCloudCustomCommand)c;
    for (BComponent kid : c.getChildComponents())
    {
      BCloudCustomCommand f = find(kid, name);
      if (f != null) return f;
    }
    return null;
  }

  /** Starts the named command on its own thread. */
  public static Run submit(JSONObject command, Context cx)
  {
    return new Run(find(command.getString("CommandName")), command, cx);
  }

  public static Map<String, Object> run(JSONObject command, Context cx)
    throws Exception
  {
    return submit(command, cx).get();
  }

  /** One command running. */
  public static final class Run
  {
    Run(BCloudCustomCommand cmd, JSONObject command, Context cx)
    {
      thread = new Thread(() -> {
        try { cmd.doRun(command, response, cx); }
        catch (Exception e) { error = e; }
      }, "CloudCommand:" + cmd.getCommandName());
      thread.start();
    }

    public void interrupt() { thread.interrupt(); }

    /** Waits for the command; answers its response map, or throws what it threw. */
    public Map<String, Object> get()
      throws Exception
    {
      thread.join();
      if (error != null) throw error;
      return response;
    }

    /** The response so far, also after a failure. */
    public Map<String, Object> getResponse() { return response; }

    private final Thread thread;
    private final Map<String, Object> response = Collections.synchronizedMap(new LinkedHashMap<>());
    private volatile Exception error;
  }
}
