/*
 * Sets the controller's clock to the station's current time with one SET TIME command, then waits
 * for the echo and the command prompt before raising any '?' error row.
 */
package com.tridium.andoverInfinity.comm.req;

import com.tridium.ddf.comm.IDdfDataFrame;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.baja.sys.Clock;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Sets the controller's clock to the station's time.
 */
public class BInfinitySetTimeRequest
  extends BInfinityRequest
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BInfinitySetTimeRequest.class);

  public byte[] toByteArray()
  {
    // The time goes as two-digit month, day and four-digit year, then 24-hour hours, minutes and
    // seconds, in the station's default time zone.
    return command("SET TIME " + new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(new Date(Clock.millis())));
  }

  public byte[] processReceive(IDdfDataFrame frame) throws Exception
  {
    if (!answered(frame, COMMAND_PROMPT))
    {
      return null;
    }
    // Errors are checked only once the prompt is back, so the whole answer is on the screen.
    checkError();
    return DONE;
  }
}
