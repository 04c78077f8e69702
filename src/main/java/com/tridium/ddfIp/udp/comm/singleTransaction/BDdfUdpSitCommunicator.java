package com.tridium.ddfIp.udp.comm.singleTransaction;

import com.tridium.ddf.comm.defaultComm.BDdfTransactionMgr;
import com.tridium.ddf.comm.singleTransaction.BDdfSingleTransactionMgr;
import com.tridium.ddfIp.udp.comm.BDdfUdpCommunicator;

import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BDdfUdpSitCommunicator is the base class for IP UDP communicators
 * that use the single transaction mechanism
 */
public class BDdfUdpSitCommunicator extends BDdfUdpCommunicator
{
  /*-
   class BDdfUdpSitCommunicator
   {
     properties
     {
     transactionManager: BDdfTransactionMgr
       -default: new BDdfSingleTransactionMgr()
     }
   }
   */
  
  public static final Property transactionManager = newProperty(0, new BDdfSingleTransactionMgr(), null);

  /**
   * Defaults to a single transaction manager; the cast only requires a BDdfTransactionMgr, so
   * other manager kinds may be set and returned.
   */
  public BDdfTransactionMgr getTransactionManager() { return (BDdfTransactionMgr)get(transactionManager); }
  public void setTransactionManager(BDdfTransactionMgr v) { set(transactionManager, v, null); }

  /**
   * Reports this class's own TYPE instead of the inherited BDdfUdpCommunicator type.
   */
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDdfUdpSitCommunicator.class);
}
