/*
 * Stand-in for the host's serial port configuration: the port name and baud rate a serial network
 * uses, and the port's status, ok once open() has opened it through SerialPorts.
 */
package javax.baja.serial;

import java.io.IOException;

import javax.baja.status.BStatus;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BSerialHelper
  extends BStruct
{
  public static final Property portName = newProperty(0, "", null);
  public String getPortName() { return getString(portName); }
  public void setPortName(String v) { setString(portName, v, null); }

  public static final Property baudRate = newProperty(0, BSerialBaudRate.baud9600, null);
  public BSerialBaudRate getBaudRate() { return (BSerialBaudRate)get(baudRate); }

  public static final Property status = newProperty(0, BStatus.fault, null);
  public BStatus getStatus() { return (BStatus)get(status); }
  public void setStatus(BStatus v) { set(status, v, null); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSerialHelper.class);

  /** Opens the named port; the status is ok while it is open. */
  public SerialPorts.Port open()
    throws IOException
  {
    try
    {
      SerialPorts.Port port = SerialPorts.open(getPortName());
      setStatus(BStatus.ok);
      return port;
    }
    catch (IOException e)
    {
      setStatus(BStatus.fault);
      throw e;
    }
  }

  public void close(SerialPorts.Port port)
  {
    if (port != null) port.close();
    setStatus(BStatus.fault);
  }
}
