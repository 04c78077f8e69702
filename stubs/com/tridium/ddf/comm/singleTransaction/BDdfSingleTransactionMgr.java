/* Stand-in for the DDF framework's single transaction manager: one request at a time, in queue order. */
package com.tridium.ddf.comm.singleTransaction;

import com.tridium.ddf.comm.defaultComm.BDdfTransactionMgr;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BDdfSingleTransactionMgr
  extends BDdfTransactionMgr
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDdfSingleTransactionMgr.class);

  protected void work() throws InterruptedException
  {
    Transaction t = next();
    if (t == null) return;
    outstanding = t;
    if (!send(t)) return;
    await(t);
    timeout(t);
  }

  protected Transaction[] outstanding()
  {
    Transaction t = outstanding;
    return t == null ? new Transaction[0] : new Transaction[] { t };
  }

  protected void ended(Transaction t) { if (outstanding == t) outstanding = null; }

  private volatile Transaction outstanding;
}
