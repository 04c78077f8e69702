package com.tridium.CustomCommandSamples;

import com.tridium.json.JSONObject;
import com.tridium.nc.cmds.BCloudCustomCommand;

import java.util.Map;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 A very simple sample implementation of a custom cloud command that counts its invocations.
 */
@NiagaraType
@NiagaraProperty(
  name = "invocationCount",
  type = "int",
  defaultValue = "0"
)
public class BMyCustomCloudCommand extends BCloudCustomCommand
{
   //region Properties

   /**
    * Number of times this command has been run.
    */
   public static final Property invocationCount = newProperty(0, 0, null);

   public int getInvocationCount()
   {
      return getInt(invocationCount);
   }

   public void setInvocationCount(int v)
   {
      setInt(invocationCount, v, null);
   }

   //endregion Properties

   /**
    * Constructor
    */
   public BMyCustomCloudCommand()
   {
      super();

      setCommandName("MyCommand");
   }

   @Override
   public void doRun(final JSONObject command,
                     final Map<String, Object> responseMap,
                     final Context cx)
   {
      // The count is read, incremented and written back through the property, so it persists
      // across runs and starts from 0.
      setInvocationCount(getInvocationCount() + 1);

      // The count is read again after the increment, so the first run reports 1, the second 2, and
      // so on.
      responseMap.put("count", getInvocationCount());
   }

   //region Type

   @Override
   public Type getType()
   {
      return TYPE;
   }

   public static final Type TYPE = Sys.loadType(BMyCustomCloudCommand.class);

   //endregion Type
}
