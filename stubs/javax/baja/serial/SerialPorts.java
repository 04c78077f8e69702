/*
 * Stand-in for the host's serial port service: a port name is either attached here to a stand-in
 * device in this process, or names a real serial device or pseudo-terminal on this machine.
 */
package javax.baja.serial;

import java.io.*;
import java.util.*;

public final class SerialPorts
{
  /** A stand-in device on the far end of a serial line. */
  public interface Device
  {
    /** Called when the driver opens the port: read what the driver writes, write the answers. */
    void connect(InputStream fromDriver, OutputStream toDriver);
  }

  /** An open port, as the driver sees it. */
  public interface Port
  {
    InputStream getInputStream();
    OutputStream getOutputStream();
    void close();
  }

  public static void attach(String portName, Device device) { devices.put(portName, device); }


  public static Port open(String portName)
    throws IOException
  {
    Device device = devices.get(portName);
    if (device == null)
    {
      File f = new File(portName);
      if (!f.exists()) throw new IOException("No such serial port: " + portName);
      InputStream in = new FileInputStream(f);
      OutputStream out = new FileOutputStream(f);
      return port(in, out);
    }
    Pipe toDevice = new Pipe(), toDriver = new Pipe();
    device.connect(toDevice.in, toDriver.out);
    return new Port()
    {
      public InputStream getInputStream() { return toDriver.in; }
      public OutputStream getOutputStream() { return toDevice.out; }
      public void close() { toDevice.close(); toDriver.close(); }
    };
  }

  private static Port port(InputStream in, OutputStream out)
  {
    return new Port()
    {
      public InputStream getInputStream() { return in; }
      public OutputStream getOutputStream() { return out; }
      public void close() { try { in.close(); out.close(); } catch (IOException e) { } }
    };
  }

  /** One direction of a line: bytes written to out are read from in, in order. */
  public static final class Pipe
  {
    private final ArrayDeque<Integer> bytes = new ArrayDeque<>();
    private boolean closed;

    public synchronized void close() { closed = true; notifyAll(); }

    public final OutputStream out = new OutputStream()
    {
      public void write(int b)
        throws IOException
      {
        synchronized (Pipe.this)
        {
          if (closed) throw new IOException("port closed");
          bytes.add(b & 0xff);
          Pipe.this.notifyAll();
        }
      }
      public void close() { Pipe.this.close(); }
    };

    public final InputStream in = new InputStream()
    {
      public int read()
        throws IOException
      {
        synchronized (Pipe.this)
        {
          while (bytes.isEmpty() && !closed)
          {
            try { Pipe.this.wait(); }
            catch (InterruptedException e) { throw new InterruptedIOException(); }
          }
          return bytes.isEmpty() ? -1 : bytes.poll();
        }
      }
      public int read(byte[] b, int off, int len)
        throws IOException
      {
        if (len == 0) return 0;
        int c = read();
        if (c < 0) return -1;
        b[off] = (byte)c;
        int n = 1;
        synchronized (Pipe.this)
        {
          while (n < len && !bytes.isEmpty()) b[off + n++] = (byte)(int)bytes.poll();
        }
        return n;
      }
      public int available() { synchronized (Pipe.this) { return bytes.size(); } }
      public void close() { Pipe.this.close(); }
    };
  }

  private static final Map<String, Device> devices = Collections.synchronizedMap(new HashMap<>());
}
