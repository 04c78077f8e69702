/*
 * Stand-in for the basic driver's serial comm: opens the network's serial port and joins its
 * streams to the receiver and transmitter.
 */
package com.tridium.basicdriver.serial;

import com.tridium.basicdriver.comm.Comm;
import com.tridium.basicdriver.comm.CommReceiver;
import com.tridium.basicdriver.comm.CommTransmitter;

import javax.baja.serial.SerialPorts;

public class SerialComm
  extends Comm
{
  public SerialComm(BSerialNetwork network, CommReceiver receiver, CommTransmitter transmitter)
  {
    super(network, receiver, transmitter);
  }

  public void start()
    throws Exception
  {
    port = ((BSerialNetwork)getNetwork()).getSerialPortConfig().open();
    getCommTransmitter().setOutputStream(port.getOutputStream());
    getCommReceiver().start(port.getInputStream());
  }

  public void stop()
  {
    getCommReceiver().stop();
    ((BSerialNetwork)getNetwork()).getSerialPortConfig().close(port);
  }

  private SerialPorts.Port port;
}
