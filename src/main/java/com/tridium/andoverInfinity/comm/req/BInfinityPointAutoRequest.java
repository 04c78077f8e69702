package com.tridium.andoverInfinity.comm.req;

import com.tridium.andoverInfinity.point.BInfinityProxyExt;
import com.tridium.ddf.BDdfProxyExt;
import com.tridium.ddf.comm.IDdfDataFrame;
import com.tridium.ddf.comm.req.BIDdfPointRequest;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Hands a point back to the controller's program (ENABLE <point>); a later write disables it again
 * when its parameters send the disable only on the first write.
 */
public class BInfinityPointAutoRequest
  extends BInfinityRequest
  implements BIDdfPointRequest
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BInfinityPointAutoRequest.class);

  public void setProxyExt(BDdfProxyExt proxyExt) { this.proxyExt = (BInfinityProxyExt)proxyExt; }

  public byte[] toByteArray() { return command("ENABLE " + proxyExt.getReadParameters().getPointName()); }

  public byte[] processReceive(IDdfDataFrame frame) throws Exception
  {
    if (!answered(frame, COMMAND_PROMPT))
    {
      return null;
    }
    checkError();
    proxyExt.getWriteParameters().disableCommandHasBeenSent = false;
    return DONE;
  }

  private BInfinityProxyExt proxyExt;
}
