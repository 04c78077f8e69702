/*
 * Stand-in for the DDF framework's multiple transaction manager: each queued request goes out at
 * once, several wait for their answers together, and a received frame goes to the first of them
 * whose request takes it.
 */
package com.tridium.ddf.comm.multipleTransaction;

import com.tridium.ddf.comm.defaultComm.BDdfTransactionMgr;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BDdfMultipleTransactionMgr
  extends BDdfTransactionMgr
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDdfMultipleTransactionMgr.class);

  protected void work() throws InterruptedException
  {
    Transaction t = next();
    if (t != null)
    {
      outstanding.add(t);
      send(t);
    }
    for (Transaction o : outstanding) if (expired(o)) timeout(o);
  }

  protected Transaction[] outstanding() { return outstanding.toArray(new Transaction[0]); }

  protected void ended(Transaction t) { outstanding.remove(t); }

  private final List<Transaction> outstanding = new CopyOnWriteArrayList<>();
}
