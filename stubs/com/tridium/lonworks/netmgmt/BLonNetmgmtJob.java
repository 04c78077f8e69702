/* Stand-in for a job of the LON netmgmt: runs one operation on the LON wire, then succeeds, or fails with the operation's error. */
package com.tridium.lonworks.netmgmt;

import javax.baja.job.BJob;
import javax.baja.sys.*;

public class BLonNetmgmtJob
  extends BJob
{
  public interface Op { void run(BLonNetmgmtJob job) throws Exception; }

  public BLonNetmgmtJob() { this(null, null); }
  BLonNetmgmtJob(BLonNetmgmt netmgmt, Op op) { this.netmgmt = netmgmt; this.op = op; }

  public BLonNetmgmt getNetmgmt() { return netmgmt; }

  public void doRun(Context cx)
    throws Exception
  {
    op.run(this);
    if (getJobState().isRunning()) success();
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLonNetmgmtJob.class);

  final BLonNetmgmt netmgmt;
  private final Op op;
}
