package com.tridium.CustomCommandSamples;

import com.tridium.json.JSONObject;
import com.tridium.nc.cmds.BCloudCustomCommand;

import java.util.Map;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 A very simple sample implementation of a bad custom cloud command that registers under the
 RetrieveCloudPointsCommand name but answers without returning any points.
 */
@NiagaraType
public class BBadCommand extends BCloudCustomCommand
{
  /**
   * Constructor
   */
  public BBadCommand()
  {
    super();

    // This reuses the RetrieveCloudPointsCommand name, so requests sent under that name are
    // answered by this class.
    setCommandName("RetrieveCloudPointsCommand");
  }

  @Override
  public void doRun(final JSONObject command,
                    final Map<String, Object> responseMap,
                    final Context cx)
  {
    // The points entry is a fixed string, not point data, and the incoming command is never read.
    responseMap.put("points", "I'm not telling :P");
  }

  //region Type
  
  @Override
  public Type getType()
  {
    return TYPE;
  }
  
  public static final Type TYPE = Sys.loadType(BBadCommand.class);
  
  //endregion Type
}
