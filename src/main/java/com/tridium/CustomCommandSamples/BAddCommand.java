package com.tridium.CustomCommandSamples;

import com.tridium.json.JSONObject;
import com.tridium.nc.cmds.BCloudCustomCommand;

import java.util.Map;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 A sample implementation of a custom cloud command which expects
 a payload containing two integers, and returns the sum of those two integers.
 */
@NiagaraType
public class BAddCommand extends BCloudCustomCommand
{
  /**
   * Constructor
   */
  public BAddCommand()
  {
    super();

    // This is the name the command registers under, so requests must use exactly this string to
    // reach this class.
    setCommandName("AddCommand");
  }

  @Override
  public void doRun(final JSONObject command,
                    final Map<String, Object> responseMap,
                    final Context cx)
  {
    // The payload arrives as a JSON string inside the command, so it is parsed again before its
    // fields are read.
    final JSONObject payload = new JSONObject(command.getString("CommandPayload"));
    
    // For example, arg1 3 and arg2 4 give a result of 7.
    responseMap.put("result", payload.getInt("arg1") + payload.getInt("arg2"));
  }

  //region Type
  
  @Override
  public Type getType()
  {
    return TYPE;
  }
  
  public static final Type TYPE = Sys.loadType(BAddCommand.class);
  
  //endregion Type
}
