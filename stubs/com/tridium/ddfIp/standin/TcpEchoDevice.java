/*
 * Stand-in for a device on TCP: listens on a loopback address (127.0.0.1 unless one is given), on a
 * port the OS picks, and answers each line it receives with the same line. It can drop its
 * connections, as a device that closes the line does, and be stopped, after which connections are
 * refused.
 */
package com.tridium.ddfIp.standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class TcpEchoDevice
{
  public TcpEchoDevice() throws IOException { this(InetAddress.getLoopbackAddress()); }

  public TcpEchoDevice(InetAddress address) throws IOException
  {
    server = new ServerSocket(0, 50, address);
    Thread t = new Thread(this::accept, "TcpEchoDevice:" + getPort());
    t.setDaemon(true);
    t.start();
  }

  public String getAddress() { return server.getInetAddress().getHostAddress(); }
  public int getPort() { return server.getLocalPort(); }

  /** Connections accepted so far. */
  public int getConnectionCount() { return accepted.get(); }

  /** Closes the open connections; the device keeps listening. */
  public synchronized void dropConnections() throws IOException { for (Socket s : open) s.close(); }

  public synchronized void stop() throws IOException
  {
    server.close();
    dropConnections();
  }

  private void accept()
  {
    try
    {
      while (true)
      {
        Socket s = server.accept();
        synchronized (this)
        {
          if (server.isClosed()) s.close();
          else open.add(s);
        }
        accepted.incrementAndGet();
        Thread t = new Thread(() -> echo(s), "TcpEchoDevice:" + s.getPort());
        t.setDaemon(true);
        t.start();
      }
    }
    catch (IOException e) { }
  }

  private void echo(Socket s)
  {
    try (s)
    {
      InputStream in = s.getInputStream();
      OutputStream out = s.getOutputStream();
      StringBuilder line = new StringBuilder();
      for (int b; (b = in.read()) >= 0; )
      {
        line.append((char)b);
        if (b != '\n') continue;
        out.write(line.toString().getBytes("ISO-8859-1"));
        out.flush();
        line.setLength(0);
      }
    }
    catch (IOException e) { }
    open.remove(s);
  }

  private final ServerSocket server;
  private final AtomicInteger accepted = new AtomicInteger();
  private final List<Socket> open = new CopyOnWriteArrayList<>();
}
