package com.tridium.ddfIp.udp.comm.multipleTransaction;

import com.tridium.ddf.comm.defaultComm.BDdfTransactionMgr;
import com.tridium.ddf.comm.multipleTransaction.BDdfMultipleTransactionMgr;
import com.tridium.ddfIp.udp.comm.BDdfUdpCommunicator;

import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BDdfUdpMutCommunicator is the base class for IP UDP communicators
 * that use the multiple transaction mechanism
 */
public class BDdfUdpMutCommunicator extends BDdfUdpCommunicator
{
  /*-
   class BDdfUdpMutCommunicator
   {
     properties
     {
     transactionManager: BDdfTransactionMgr
       -default: new BDdfMultipleTransactionMgr()
     }
   }
   */

  /*-generated-begin-*/
  public static final Property transactionManager = newProperty(0, new BDdfMultipleTransactionMgr(), null);

  /**
   * Defaults to a multiple transaction manager, but the cast only requires a BDdfTransactionMgr,
   * so any manager kind set here is returned unchanged.
   */
  public BDdfTransactionMgr getTransactionManager() { return (BDdfTransactionMgr)get(transactionManager); }
  public void setTransactionManager(BDdfTransactionMgr v) { set(transactionManager, v, null); }

  /**
   * Reports this class's own TYPE rather than the inherited BDdfUdpCommunicator type.
   */
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDdfUdpMutCommunicator.class);

  /*-generated-end-*/
}
