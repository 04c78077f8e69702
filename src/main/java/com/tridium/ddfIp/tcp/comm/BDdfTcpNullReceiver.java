package com.tridium.ddfIp.tcp.comm;

import com.tridium.ddf.comm.IDdfDataFrame;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Null message framer for use when you are doing your own framing.
 * It never reports a complete or valid frame.
 */
public class BDdfTcpNullReceiver 
  extends BDdfTcpReceiver 
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDdfTcpNullReceiver.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  protected boolean isCompleteFrame(IDdfDataFrame frameSoFar)
  {
    // Always false, so no frame assembled here ever completes.
    return false;
  }

  protected int isStartOfFrame(IDdfDataFrame frameSoFar)
  {
    // Returns 1 whatever the bytes are.
    return 1;
  }

  /**
   * Never accepts a frame as valid.
   */
  protected boolean checkFrame(IDdfDataFrame completeFrame)
  {
    // Always false, so no frame passes the check.
    return false;
  }
}
