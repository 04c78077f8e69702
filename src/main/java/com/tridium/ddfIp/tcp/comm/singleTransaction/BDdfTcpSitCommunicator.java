package com.tridium.ddfIp.tcp.comm.singleTransaction;

import com.tridium.ddf.comm.defaultComm.BDdfTransactionMgr;
import com.tridium.ddf.comm.singleTransaction.BDdfSingleTransactionMgr;
import com.tridium.ddfIp.tcp.comm.BDdfTcpCommunicator;

import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BDdfTcpSitCommunicator runs on top of TCP and only allows SIngle Transactions at once.
 */
/*
 Contains socketManager and transactionManager
 */
public class BDdfTcpSitCommunicator 
  extends BDdfTcpCommunicator 
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Property "transactionManager"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>transactionManager</code> property.
   * @see com.tridium.ddfIp.tcp.comm.singleTransaction.BDdfTcpSitCommunicator#getTransactionManager
   * @see com.tridium.ddfIp.tcp.comm.singleTransaction.BDdfTcpSitCommunicator#setTransactionManager
   */
  public static final Property transactionManager = newProperty(0, new BDdfSingleTransactionMgr(), null);
  
  /**
   * Get a <code>transactionManager</code>.
   * @see #transactionManager
   */
  public BDdfTransactionMgr getTransactionManager() { return (BDdfTransactionMgr)get(transactionManager); }
  
  /**
   * Set a <code>transactionManager</code>.
   * @see #transactionManager
   */
  public void setTransactionManager(BDdfTransactionMgr v) { set(transactionManager, v, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Override
  public Type getType() { return TYPE; }
  /**
   * Adds only a transactionManager slot defaulting to BDdfSingleTransactionMgr, and all socket
   * handling is inherited. The accessors use the base BDdfTransactionMgr type, so another manager
   * type can be set.
   */
  public static final Type TYPE = Sys.loadType(BDdfTcpSitCommunicator.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/}
