/*
 * Writes a proxy point's value to the controller in one or two commands. When the write parameters
 * ask for a disable, it first sends DISABLE for the point and waits for the command prompt. It
 * then marks the disable as sent and sends the SET within the same request.
 */
package com.tridium.andoverInfinity.comm.req;

import com.tridium.andoverInfinity.identify.BInfinityWritePointParams;
import com.tridium.andoverInfinity.point.BInfinityProxyExt;
import com.tridium.ddf.BDdfProxyExt;
import com.tridium.ddf.comm.IDdfDataFrame;
import com.tridium.ddf.comm.req.BIDdfPointRequest;

import javax.baja.sys.BBoolean;
import javax.baja.sys.BDouble;
import javax.baja.sys.BValue;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Writes a point's value (SET <point> = <value>). When the write parameters say so, the point is
 * first disabled (DISABLE <point>) so the controller's program leaves the value alone, and the
 * parameters record that the disable has been sent.
 */
public class BInfinityWritePointRequest
  extends BInfinityRequest
  implements BIDdfPointRequest
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BInfinityWritePointRequest.class);

  public void setProxyExt(BDdfProxyExt proxyExt) { this.proxyExt = (BInfinityProxyExt)proxyExt; }

  public byte[] toByteArray()
  {
    params = proxyExt.getWriteParameters();
    // disabling records which of the two commands is awaiting its answer.
    disabling = params.needToSendDisableCommand();
    if (disabling)
    {
      return command("DISABLE " + pointName());
    }
    return command(set());
  }

  public byte[] processReceive(IDdfDataFrame frame) throws Exception
  {
    if (!answered(frame, COMMAND_PROMPT))
    {
      return null;
    }
    // A '?' row throws before the SET goes out, so a failed DISABLE leaves
    // disableCommandHasBeenSent unset.
    checkError();
    if (!disabling)
    {
      return DONE;
    }
    // Returning the SET bytes instead of DONE keeps this request open for the SET's answer.
    // command clears the collected text, so the DISABLE echo is not taken for the SET's echo.
    params.disableCommandHasBeenSent = true;
    disabling = false;
    return command(set());
  }

  private String pointName() { return proxyExt.getReadParameters().getPointName(); }

  private String set()
  {
    BValue v = proxyExt.getWriteValue().getValueValue();
    String text = v.toString();
    // Booleans go as On or Off. Doubles go as Java's decimal text, so 72.5 goes as 72.5 and 72 as
    // 72.0. Other values go by toString.
    if (v instanceof BBoolean)
    {
      if (((BBoolean)v).getBoolean())
      {
        text = "On";
      }
      else
      {
        text = "Off";
      }
    }
    else if (v instanceof BDouble)
    {
      text = String.valueOf(((BDouble)v).getDouble());
    }
    return "SET " + pointName() + " = " + text;
  }

  private BInfinityProxyExt proxyExt;
  private BInfinityWritePointParams params;
  private boolean disabling;
}
