/* Stand-in for the host's cloud custom command: a component that runs under its registered command name. */
package com.tridium.nc.cmds;

import java.util.Map;

import com.tridium.json.JSONObject;

import javax.baja.sys.*;

public abstract class BCloudCustomCommand
  extends BComponent
{
  public static final Property commandName = newProperty(Flags.READONLY, "", null);
  public String getCommandName() { return getString(commandName); }
  public void setCommandName(String v) { setString(commandName, v, null); }

  public abstract void doRun(JSONObject command, Map<String, Object> responseMap, Context cx) throws Exception;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCloudCustomCommand.class);
}
