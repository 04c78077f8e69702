/*
 * Reads one point's present value. It sends SHOW with the point name from the proxy extension's
 * read parameters and, once the reply ends at the command prompt, takes its Value field. The text
 * is converted to match the value the proxy's read value already holds, stored on a copy with
 * status ok, and handed to readOk.
 */
package com.tridium.andoverInfinity.comm.req;

import com.tridium.andoverInfinity.point.BInfinityProxyExt;
import com.tridium.ddf.BDdfProxyExt;
import com.tridium.ddf.comm.IDdfDataFrame;
import com.tridium.ddf.comm.req.BIDdfPointRequest;

import javax.baja.status.BStatus;
import javax.baja.status.BStatusValue;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BDouble;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Reads a point (SHOW <pointName>) and hands its value to the proxy extension, as a number, On/Off
 * or text by the kind of the point.
 */
public class BInfinityReadPointRequest
  extends BInfinityRequest
  implements BIDdfPointRequest
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BInfinityReadPointRequest.class);

  public void setProxyExt(BDdfProxyExt proxyExt) { this.proxyExt = (BInfinityProxyExt)proxyExt; }

  public byte[] toByteArray() { return command("SHOW " + proxyExt.getReadParameters().getPointName()); }

  public byte[] processReceive(IDdfDataFrame frame) throws Exception
  {
    if (!answered(frame, COMMAND_PROMPT))
    {
      return null;
    }
    checkError();
    String text = field("Value");
    // Working on a copy leaves the proxy's read value untouched until readOk receives the new
    // value.
    BStatusValue v = (BStatusValue)proxyExt.getReadValue().newCopy();
    Property p = v.getValueProperty();
    BValue old = v.get(p);
    // The class of the current value chooses the conversion. "72.5" becomes 72.5, and text that is
    // not a number throws NumberFormatException.
    if (old instanceof BDouble)
    {
      v.set(p, BDouble.make(Double.parseDouble(text)));
    }
    else if (old instanceof BBoolean)
    {
      // Only "On", in any letter case, gives true; "Off" and any other text give false.
      v.set(p, BBoolean.make(text.equalsIgnoreCase("On")));
    }
    else
    {
      // Every other value type takes the text unchanged.
      v.set(p, BString.make(text));
    }
    v.setStatus(BStatus.ok);
    proxyExt.readOk(v);
    return DONE;
  }

  private BInfinityProxyExt proxyExt;
}
