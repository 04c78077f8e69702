package com.tridium.ddfIp.tcp.comm.multipleTransaction;

import com.tridium.ddf.comm.defaultComm.BDdfTransactionMgr;
import com.tridium.ddf.comm.multipleTransaction.BDdfMultipleTransactionMgr;
import com.tridium.ddfIp.tcp.comm.BDdfTcpCommunicator;

import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BDdfTcpMutCommunicator runs on top of TCP and allows MUltiple Transactions at once.
 */
/*
 Contains socketManager and transactionManager
 */
public class BDdfTcpMutCommunicator 
  extends BDdfTcpCommunicator 
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Property "transactionManager"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>transactionManager</code> property.
   * @see com.tridium.ddfIp.tcp.comm.multipleTransaction.BDdfTcpMutCommunicator#getTransactionManager
   * @see com.tridium.ddfIp.tcp.comm.multipleTransaction.BDdfTcpMutCommunicator#setTransactionManager
   */
  public static final Property transactionManager = newProperty(0, new BDdfMultipleTransactionMgr(), null);
  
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
   * Adds only a transactionManager slot defaulting to BDdfMultipleTransactionMgr, and all socket
   * handling is inherited. The accessors use the base BDdfTransactionMgr type, so another manager
   * type can be set.
   */
  public static final Type TYPE = Sys.loadType(BDdfTcpMutCommunicator.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/}
