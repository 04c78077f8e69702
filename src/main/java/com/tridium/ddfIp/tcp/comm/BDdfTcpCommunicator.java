package com.tridium.ddfIp.tcp.comm;

import com.tridium.ddf.comm.defaultComm.BDdfReceiver;
import com.tridium.ddf.comm.defaultComm.BDdfTransmitter;
import com.tridium.ddfIp.comm.BDdfIpCommunicator;

import javax.baja.log.Log;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BDdfTcpCommunicator manages a connection across an Ethernet TCP/IP
 * network using TcpSocketManager.
 *
 * @see TcpSocketManager
 */
/*
 Contains socketManager and property tcpIpComm:
 - BDdfTcpHelper

 */
public class BDdfTcpCommunicator extends BDdfIpCommunicator
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Property "tcpIpComm"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>tcpIpComm</code> property.
   * @see com.tridium.ddfIp.tcp.comm.BDdfTcpCommunicator#getTcpIpComm
   * @see com.tridium.ddfIp.tcp.comm.BDdfTcpCommunicator#setTcpIpComm
   */
  public static final Property tcpIpComm = newProperty(0, new BDdfTcpHelper(), MGR_INCLUDE);
  
  /**
   * Get a <code>tcpIpComm</code>.
   * @see #tcpIpComm
   */
  public BDdfTcpHelper getTcpIpComm() { return (BDdfTcpHelper)get(tcpIpComm); }
  
  /**
   * Set a <code>tcpIpComm</code>.
   * @see #tcpIpComm
   */
  public void setTcpIpComm(BDdfTcpHelper v) { set(tcpIpComm, v, null); }

////////////////////////////////////////////////////////////////
// Property "transmitter"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>transmitter</code> property.
   * @see com.tridium.ddfIp.tcp.comm.BDdfTcpCommunicator#getTransmitter
   * @see com.tridium.ddfIp.tcp.comm.BDdfTcpCommunicator#setTransmitter
   */
  public static final Property transmitter = newProperty(0, new BDdfTcpTransmitter(), null);
  
  /**
   * Get a <code>transmitter</code>.
   * @see #transmitter
   */
  public BDdfTransmitter getTransmitter() { return (BDdfTransmitter)get(transmitter); }
  
  /**
   * Set a <code>transmitter</code>.
   * @see #transmitter
   */
  public void setTransmitter(BDdfTransmitter v) { set(transmitter, v, null); }

////////////////////////////////////////////////////////////////
// Property "receiver"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>receiver</code> property.
   * @see com.tridium.ddfIp.tcp.comm.BDdfTcpCommunicator#getReceiver
   * @see com.tridium.ddfIp.tcp.comm.BDdfTcpCommunicator#setReceiver
   */
  public static final Property receiver = newProperty(0, new BDdfTcpNullReceiver(), null);
  
  /**
   * Get a <code>receiver</code>.
   * @see #receiver
   */
  public BDdfReceiver getReceiver() { return (BDdfReceiver)get(receiver); }
  
  /**
   * Set a <code>receiver</code>.
   * @see #receiver
   */
  public void setReceiver(BDdfReceiver v) { set(receiver, v, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDdfTcpCommunicator.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  @Override
  public Log getLog()
  {
    // Each instance logs under the type name plus its handle, e.g. a type name "X" with handle 5
    // gives "X.h5", so several communicators of one type keep separate logs.
    String n = getType().getTypeSpec().getTypeName();
    if (n != null)
    {
      Object h = getHandle();
      if (h != null)
        n = n + ".h" + h;
      return Log.getLog(n);
    }
    // Reached only when the type name is null: the slot name joined to the destination port, e.g.
    // name "comm" with port 1000 gives "comm_1000".
    return Log.getLog(getName() + '_' + getTcpIpComm().getDestinationAddress().getIpPort());
  }

/*
 /////////////////////////////////////////////////////
 // Start and ending
 /////////////////////////////////////////////////////
*/
  protected void startTcpCommunicating()
  {
    // The manager and its thread must exist before startSocketManager is called, and each start
    // replaces the previous manager and thread.
    initSocketManager();
    if (getLog().isTraceOn())
      getLog().trace("Starting communications.");
    socketManager.startSocketManager();
    if (getLog().isTraceOn())
      getLog().trace("BDdfTcpCommunicator [" + this + "] started!");
  }

  @Override
  public void startCommunicating()
  {
    // The TCP side starts first, so the socket manager already exists when the base class starts.
    startTcpCommunicating();
    super.startCommunicating();
  }

  /**
   * Subclass hook. ipCommunicatorStarted is final, so override this instead.
   */
  protected void tcpCommunicatorStarted()
    throws Exception
  {
  }

  @Override
  public final void ipCommunicatorStarted()
    throws Exception
  {
    tcpCommunicatorStarted();
  }

  protected void tcpCommunicatorStopped()
    throws Exception
  {
  }

  @Override
  public final void ipCommunicatorStopped()
    throws Exception
  {
    // Relies on startTcpCommunicating having created socketManager. The socket manager stops
    // before the subclass hook runs.
    socketManager.stopSocketManager();
    if (getLog().isTraceOn())
      getLog().trace("BDdfTcpCommunicator [" + this + "] stopped!");
    tcpCommunicatorStopped();
  }

  protected TcpSocketManager makeSocketManager()
  {
    return new TcpSocketManager(this);
  }

  protected Thread makeSocketManagerThread(TcpSocketManager sm)
  {
    // The thread name takes the per-instance log name plus ":TcpSoMan", so thread dumps match log
    // output.
    return new Thread(sm, getLog().getLogName() + ":TcpSoMan");
  }

  protected void initSocketManager()
  {
    socketManager = makeSocketManager();

    // The thread runs the manager before startSocketManager is called on it.
    socketManagerThread = makeSocketManagerThread(socketManager);
    if (getLog().isTraceOn())
      getLog().trace("starting new socket manager thread");
    socketManagerThread.start();
  }

/*
 /////////////////////////////////////////////////////
 // Socket Manager
 /////////////////////////////////////////////////////
*/
  public TcpSocketManager getTcpSocketManager()
  {
    // Null until startCommunicating has run.
    return socketManager;
  }

/*
 /////////////////////////////////////////////////////
 // Fields
 /////////////////////////////////////////////////////
*/
/* SocketManager stuff */
  protected TcpSocketManager socketManager;
  protected Thread socketManagerThread;

}
