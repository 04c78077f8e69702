package com.tridium.ddfIp.tcp.comm;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * TcpSocketManager keeps the TCP connection of a BDdfTcpCommunicator. On its own thread it
 * opens the socket through the communicator's tcpIpComm helper once started, keeps the bytes
 * that arrive for readByte, and opens the socket again when the device closes the line, once
 * RETRY_DELAY milliseconds have passed since it was opened. A connection that cannot be made is
 * tried again after RETRY_DELAY milliseconds.
 */
public class TcpSocketManager
  implements Runnable
{
  public TcpSocketManager(BDdfTcpCommunicator communicator)
  {
    this.communicator = communicator;
  }

  /**
   * Waits for startSocketManager, then connects and reads until stopSocketManager.
   */
  public void run()
  {
    try
    {
      synchronized (this)
      {
        while (!started && !stopped)
        {
          wait();
        }
      }
      while (!stopped)
      {
        Socket s;
        try
        {
          s = communicator.getTcpIpComm().createSocket();
        }
        catch (Exception e)
        {
          communicator.getLog().message("Cannot connect to " + communicator.getTcpIpComm().toString(null) + ": " + e);
          synchronized (this)
          {
            if (!stopped)
            {
              wait(RETRY_DELAY);
            }
          }
          continue;
        }
        long opened = System.currentTimeMillis();
        readUntilClosed(s);
        synchronized (this)
        {
          // A device that closes each line at once is connected to at most once per RETRY_DELAY.
          long left = opened + RETRY_DELAY - System.currentTimeMillis();
          if (!stopped && left > 0)
          {
            wait(left);
          }
        }
      }
    }
    catch (InterruptedException e)
    {
      stopped = true;
    }
  }

  /**
   * Keeps the bytes of the socket until the device or stopSocketManager closes it.
   */
  private void readUntilClosed(Socket s)
  {
    synchronized (this)
    {
      socket = s;
      if (stopped)
      {
        close(s);
        return;
      }
    }
    if (communicator.getLog().isTraceOn())
    {
      communicator.getLog().trace("Connected to " + communicator.getTcpIpComm().toString(null));
    }
    try
    {
      InputStream in = s.getInputStream();
      int b = in.read();
      while (b >= 0)
      {
        bytes.add(b);
        b = in.read();
      }
      communicator.getLog().message("Connection closed by " + communicator.getTcpIpComm().toString(null));
    }
    catch (IOException e)
    {
      if (!stopped)
      {
        communicator.getLog().message("Connection to " + communicator.getTcpIpComm().toString(null) + " lost: " + e);
      }
    }
    synchronized (this)
    {
      socket = null;
    }
    close(s);
  }

  public synchronized void startSocketManager()
  {
    started = true;
    notifyAll();
  }

  /**
   * Closes the socket and ends the manager's thread; readByte then fails.
   */
  public synchronized void stopSocketManager()
  {
    stopped = true;
    if (socket != null)
    {
      close(socket);
    }
    notifyAll();
  }

  /**
   * The connected socket, or null while there is none.
   */
  public synchronized Socket getSocket()
  {
    return socket;
  }

  /**
   * The next byte received, waiting for it; throws once the manager is stopped.
   */
  public int readByte()
    throws Exception
  {
    while (true)
    {
      Integer b = bytes.poll(100, TimeUnit.MILLISECONDS);
      if (b != null)
      {
        return b;
      }
      if (stopped)
      {
        throw new IOException("Socket manager stopped");
      }
    }
  }

  private static void close(Socket s)
  {
    try
    {
      s.close();
    }
    catch (IOException e)
    {
    }
  }

  public static final long RETRY_DELAY = 5000L;

  private final BDdfTcpCommunicator communicator;
  private final BlockingQueue<Integer> bytes = new LinkedBlockingQueue<>();
  private Socket socket;
  private boolean started;
  private volatile boolean stopped;
}
