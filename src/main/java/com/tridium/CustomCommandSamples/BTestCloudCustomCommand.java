package com.tridium.CustomCommandSamples;

import com.tridium.json.JSONObject;
import com.tridium.nc.cmds.BCloudCustomCommand;

import java.util.Map;
import java.util.logging.Logger;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 A very simple sample implementation of a custom cloud command that takes in a delay and waits for that long, then responds.
 */
@NiagaraType
@NiagaraProperty(
  name = "invocationCount",
  type = "int",
  defaultValue = "0"
)
public class BTestCloudCustomCommand extends BCloudCustomCommand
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
  public BTestCloudCustomCommand()
  {
    super();

    setCommandName("TestCloudCustomCommand");
  }

  @Override
  public void doRun(final JSONObject command,
                    final Map<String, Object> responseMap,
                    final Context cx)
    throws Exception
  {
    final Logger logger = Logger.getLogger("ncloud.command");

    // The count goes up before the payload is parsed, so a run with an unreadable payload is still
    // counted.
    setInvocationCount(getInvocationCount() + 1);
    logger.info("TestCloudCustomCommand: Beginning invocation " + this.getInvocationCount());
    
    // The payload must hold a numeric delay in milliseconds and a boolean isInterruptable; both
    // are read before any waiting starts.
    final JSONObject payload = new JSONObject(command.getString("CommandPayload"));
    final long delay = payload.getLong("delay");
    final boolean isInterruptable = payload.getBoolean("isInterruptable");
    // The start time is kept so that a non-interruptible run resumed after an interrupt sleeps
    // only the unused part of the delay.
    final long start = BAbsTime.now().getMillis();
    boolean wasInterrupted = false;
    
    try
    {
      logger.info("TestCloudCustomCommand: sleeping for " + delay + "msec");
      Thread.sleep(delay);
    }
    catch (final InterruptedException ex)
    {
      wasInterrupted = true;
      
      // An interruptible run records the count and the interrupted flag, then rethrows so the
      // interrupt ends the command.
      if (isInterruptable)
      {
        responseMap.put("count", getInvocationCount());
        responseMap.put("interrupted ", true);
        // throw the interrupted exception
        throw ex;
      }
      else // Wait the remainder of the delay
      {
        // For example, a delay of 5000 ms interrupted after 2000 ms sleeps the remaining 3000 ms;
        // once the delay has passed, nothing remains. A second interrupt during this sleep is not
        // caught.
        long now = BAbsTime.now().getMillis();
        Thread.sleep(Math.max(0L, delay - (now - start)));
      }
    }
    
    // This is reached after a full sleep or a resumed wait, and the flag shows whether an
    // interrupt happened.
    responseMap.put("count", getInvocationCount());
    responseMap.put("interrupted ", wasInterrupted);
    logger.info("TestCloudCustomCommand: Finished invocation " + this.getInvocationCount());
  }

  //region Type
  
  @Override
  public Type getType()
  {
    return TYPE;
  }
  
  public static final Type TYPE = Sys.loadType(BTestCloudCustomCommand.class);
  
  //endregion Type
}
