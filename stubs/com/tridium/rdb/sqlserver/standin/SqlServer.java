/*
 * Stand-in for a SQL Server database server, listening on this machine's loopback. It speaks as
 * much of the TDS protocol as the jTDS and Microsoft JDBC drivers need for a pool to hand out
 * working connections: the pre-login (no encryption offered), the login checked against the one
 * user and password the run configured (others are refused with error 18456), and SQL batches
 * whose statements are `select <literal>` (an integer, a decimal or a quoted string, evaluated and
 * answered as a one-row result), `select @@max_precision` and `set ...` (accepted). Anything else
 * is answered with an error.
 */
package com.tridium.rdb.sqlserver.standin;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.regex.*;

public class SqlServer
  implements Closeable
{
  /** Listens on loopback at the given port (0: one the system chooses). */
  public SqlServer(int port, String user, String password) throws IOException
  {
    this.user = user;
    this.password = password;
    server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    Thread t = new Thread(this::acceptLoop, "SqlServer:" + getPort());
    t.setDaemon(true);
    t.start();
  }

  public int getPort() { return server.getLocalPort(); }
  public String getHost() { return server.getInetAddress().getHostAddress(); }
  /** The logins completed so far. */
  public synchronized int getLogins() { return logins; }

  public void close() throws IOException
  {
    server.close();
    synchronized (sessions) { for (Socket s : sessions) s.close(); }
  }

  private void acceptLoop()
  {
    while (!server.isClosed())
    {
      try
      {
        Socket s = server.accept();
        synchronized (sessions) { sessions.add(s); }
        Thread t = new Thread(() -> session(s), "SqlServer session");
        t.setDaemon(true);
        t.start();
      }
      catch (IOException e) { return; }
    }
  }

////////////////////////////////////////////////////////////////
// Session
////////////////////////////////////////////////////////////////

  private void session(Socket s)
  {
    try (s)
    {
      DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
      OutputStream out = s.getOutputStream();
      int[] type = new int[1];
      int version = 0x71000001;
      boolean loggedIn = false;
      byte[] msg;
      while ((msg = readMessage(in, type)) != null)
      {
        if (type[0] == PRELOGIN)
          send(out, preLoginReply());
        else if (type[0] == LOGIN7)
        {
          version = le32(msg, 4);
          Reply r = new Reply(version);
          loggedIn = login(msg, r);
          send(out, r.bytes());
          if (!loggedIn) return;
        }
        else if (type[0] == SQL_BATCH && loggedIn)
          send(out, batch(msg, version));
        else if (type[0] == ATTENTION)
        {
          Reply r = new Reply(version);
          r.done(DONE_ATTN, 0, 0);
          send(out, r.bytes());
        }
        else
        {
          Reply r = new Reply(version);
          r.error(16, "The stand-in server does not handle TDS packets of type " + type[0] + ".");
          r.done(DONE_ERROR, 0, 0);
          send(out, r.bytes());
        }
      }
    }
    catch (IOException e) { }
    finally { synchronized (sessions) { sessions.remove(s); } }
  }

  /** Reads packets up to the end of a message; null at the end of the stream. */
  private static byte[] readMessage(DataInputStream in, int[] type) throws IOException
  {
    ByteArrayOutputStream msg = new ByteArrayOutputStream();
    while (true)
    {
      int t = in.read();
      if (t < 0) return null;
      int status = in.readUnsignedByte();
      int len = in.readUnsignedShort();
      in.skipBytes(4);
      byte[] b = new byte[len - 8];
      in.readFully(b);
      msg.write(b);
      type[0] = t;
      if ((status & 1) != 0) return msg.toByteArray();
    }
  }

  private static void send(OutputStream out, byte[] payload) throws IOException
  {
    int off = 0, id = 1;
    do
    {
      int n = Math.min(payload.length - off, PACKET - 8);
      boolean last = off + n == payload.length;
      // Every reply packet carries session id 0 in its header, where SQL Server puts the session's
      // process id there.
      out.write(new byte[] { REPLY, (byte)(last ? 1 : 0), (byte)((n + 8) >> 8), (byte)(n + 8), 0, 0, (byte)id++, 0 });
      out.write(payload, off, n);
      off += n;
    }
    while (off < payload.length);
    out.flush();
  }

////////////////////////////////////////////////////////////////
// Login
////////////////////////////////////////////////////////////////

  /** Version 16.0, no encryption, instance accepted, no thread id, no MARS. */
  private static byte[] preLoginReply()
  {
    byte[][] data = { { 16, 0, 0, 0, 0, 0 }, { ENCRYPT_NOT_SUP }, { 0 }, { }, { 0 } };
    ByteArrayOutputStream b = new ByteArrayOutputStream();
    int off = data.length * 5 + 1;
    for (int i = 0; i < data.length; i++)
    {
      b.write(i);
      b.write(off >> 8); b.write(off);
      b.write(data[i].length >> 8); b.write(data[i].length);
      off += data[i].length;
    }
    b.write(0xFF);
    for (byte[] d : data) b.write(d, 0, d.length);
    return b.toByteArray();
  }

  private boolean login(byte[] m, Reply r)
  {
    String u = field(m, 40, false), p = field(m, 44, true), db = field(m, 68, false);
    if (!u.equals(user) || !p.equals(password))
    {
      r.error(18456, 14, "Login failed for user '" + u + "'.");
      r.done(DONE_ERROR, 0, 0);
      return false;
    }
    synchronized (this) { logins++; }
    String dbName = db.isEmpty() ? "master" : db;
    // Any database name the client sends is taken as the current database without a check, where
    // SQL Server refuses a login to a database that does not exist.
    r.envChange(1, dbName, "master");
    // The packet size is always 4096, whatever size the client asked for in its login, where SQL
    // Server grants the requested size.
    r.envChange(4, String.valueOf(PACKET), String.valueOf(PACKET));
    r.collation();
    r.loginAck();
    r.done(0, 0, 0);
    return true;
  }

  /** A LOGIN7 string field from its offset/length pair; the password comes scrambled. */
  private static String field(byte[] m, int at, boolean scrambled)
  {
    int off = le16(m, at), len = le16(m, at + 2) * 2;
    byte[] b = Arrays.copyOfRange(m, off, off + len);
    if (scrambled)
      for (int i = 0; i < b.length; i++)
      {
        int x = (b[i] ^ 0xA5) & 0xFF;
        b[i] = (byte)((x << 4) | (x >> 4));
      }
    return new String(b, StandardCharsets.UTF_16LE);
  }

////////////////////////////////////////////////////////////////
// Batches
////////////////////////////////////////////////////////////////

  private static byte[] batch(byte[] m, int version)
  {
    int off = (version >>> 24) >= 0x72 ? le32(m, 0) : 0;
    String sql = new String(m, off, m.length - off, StandardCharsets.UTF_16LE);
    Reply r = new Reply(version);
    List<String> stmts = new ArrayList<>();
    // Statements split at line ends as well as at semicolons, so a statement written over several
    // lines fails here, where SQL Server parses the whole batch.
    for (Matcher st = STATEMENT.matcher(sql); st.find(); ) if (!st.group().isBlank()) stmts.add(st.group().trim());
    for (int i = 0; i < stmts.size(); i++)
    {
      int more = i < stmts.size() - 1 ? DONE_MORE : 0;
      String s = stmts.get(i);
      Matcher sel = SELECT.matcher(s);
      // A set statement is only acknowledged and changes nothing for the session.
      if (s.toLowerCase().startsWith("set "))
        r.done(more, 0xC2, 0);
      else if (sel.matches() && sel.group(1).equalsIgnoreCase("@@max_precision"))
        r.select(MAX_PRECISION);
      else if (sel.matches() && literal(sel.group(1)) != null)
        r.select(literal(sel.group(1)));
      else
      {
        r.error(102, "The stand-in server cannot evaluate: " + s);
        r.done(DONE_ERROR | more, 0xC1, 0);
        continue;
      }
      if (!s.toLowerCase().startsWith("set ")) r.done(DONE_COUNT | more, 0xC1, 1);
    }
    if (stmts.isEmpty()) r.done(0, 0, 0);
    return r.bytes();
  }

  /** An Integer, Long, Double or String for a literal; null for anything else. */
  private static Object literal(String s)
  {
    if (s.matches("[-+]?\\d+"))
    {
      long v = Long.parseLong(s);
      // An integer literal outside the int range is answered as a bigint here, where SQL Server
      // types it as numeric.
      return v == (int)v ? (Object)(int)v : (Object)v;
    }
    // A literal with a decimal point and no exponent is answered as a float here, where SQL Server
    // types it as numeric.
    if (s.matches("[-+]?(\\d+\\.\\d*|\\.\\d+)([eE][-+]?\\d+)?|[-+]?\\d+[eE][-+]?\\d+")) return Double.parseDouble(s);
    if (s.matches("(?s)[nN]?'([^']|'')*'")) return s.substring(s.indexOf('\'') + 1, s.length() - 1).replace("''", "'");
    return null;
  }

////////////////////////////////////////////////////////////////
// Reply tokens
////////////////////////////////////////////////////////////////

  private static final class Reply
  {
    Reply(int version) { this.version = version; this.v72 = (version >>> 24) >= 0x72; }

    void loginAck()
    {
      ByteArrayOutputStream t = new ByteArrayOutputStream();
      t.write(1);
      // The login ack repeats the TDS version the client asked for, where SQL Server answers with
      // the version it settles on.
      t.write(version >>> 24); t.write(version >>> 16); t.write(version >>> 8); t.write(version);
      bVarchar(t, "Stand-in SQL Server");
      t.write(16); t.write(0); t.write(0); t.write(1);
      token(0xAD, t.toByteArray());
    }

    void envChange(int type, String now, String before)
    {
      ByteArrayOutputStream t = new ByteArrayOutputStream();
      t.write(type);
      bVarchar(t, now);
      bVarchar(t, before);
      token(0xE3, t.toByteArray());
    }

    /** Latin1_General, case insensitive, accent sensitive, sort id 52. */
    void collation() { token(0xE3, new byte[] { 7, 5, 0x09, 0x04, (byte)0xD0, 0, 0x34, 0 }); }

    void error(int number, String text) { error(number, 16, text); }

    void error(int number, int severity, String text)
    {
      ByteArrayOutputStream t = new ByteArrayOutputStream();
      le(t, number, 4);
      t.write(1);
      t.write(severity);
      byte[] s = text.getBytes(StandardCharsets.UTF_16LE);
      le(t, text.length(), 2);
      t.write(s, 0, s.length);
      bVarchar(t, "standin");
      bVarchar(t, "");
      // The line number is always 1, whichever statement of the batch failed.
      le(t, 1, v72 ? 4 : 2);
      token(0xAA, t.toByteArray());
    }

    /** COLMETADATA and ROW for one unnamed column holding the value. */
    void select(Object v)
    {
      b.write(0x81);
      le(b, 1, 2);
      le(b, 0, v72 ? 4 : 2);
      le(b, 1, 2);
      byte[] data;
      if (v instanceof Integer)
      {
        b.write(0x38);
        data = leBytes((Integer)v, 4);
      }
      else if (v instanceof Long)
      {
        b.write(0x7F);
        data = leBytes((Long)v, 8);
      }
      else if (v instanceof Double)
      {
        b.write(0x3E);
        data = leBytes(Double.doubleToLongBits((Double)v), 8);
      }
      else
      {
        byte[] s = ((String)v).getBytes(StandardCharsets.UTF_16LE);
        // Every string literal, with or without the N prefix, comes back as nvarchar, where SQL
        // Server gives varchar for a literal without N.
        b.write(0xE7);
        le(b, Math.max(s.length, 2), 2);
        b.write(new byte[] { 0x09, 0x04, (byte)0xD0, 0, 0x34 }, 0, 5);
        data = new byte[s.length + 2];
        data[0] = (byte)s.length;
        data[1] = (byte)(s.length >> 8);
        System.arraycopy(s, 0, data, 2, s.length);
      }
      b.write(0);
      b.write(0xD1);
      b.write(data, 0, data.length);
    }

    void done(int status, int cmd, long rows)
    {
      b.write(0xFD);
      le(b, status, 2);
      le(b, cmd, 2);
      le(b, rows, v72 ? 8 : 4);
    }

    byte[] bytes() { return b.toByteArray(); }

    private void token(int t, byte[] body)
    {
      b.write(t);
      le(b, body.length, 2);
      b.write(body, 0, body.length);
    }

    private static void bVarchar(ByteArrayOutputStream o, String s)
    {
      byte[] d = s.getBytes(StandardCharsets.UTF_16LE);
      o.write(s.length());
      o.write(d, 0, d.length);
    }

    private static void le(ByteArrayOutputStream o, long v, int n) { byte[] d = leBytes(v, n); o.write(d, 0, n); }

    private static byte[] leBytes(long v, int n)
    {
      byte[] d = new byte[n];
      for (int i = 0; i < n; i++) d[i] = (byte)(v >>> (8 * i));
      return d;
    }

    private final ByteArrayOutputStream b = new ByteArrayOutputStream();
    private final int version;
    private final boolean v72;
  }

  private static int le16(byte[] b, int at) { return (b[at] & 0xFF) | (b[at + 1] & 0xFF) << 8; }
  private static int le32(byte[] b, int at) { return le16(b, at) | le16(b, at + 2) << 16; }

  private static final int PRELOGIN = 0x12, LOGIN7 = 0x10, SQL_BATCH = 0x01, ATTENTION = 0x06;
  private static final byte REPLY = 0x04, ENCRYPT_NOT_SUP = 2;
  private static final int DONE_MORE = 0x01, DONE_ERROR = 0x02, DONE_COUNT = 0x10, DONE_ATTN = 0x20;
  private static final int PACKET = 4096;
  /** The largest precision of a decimal value on this server. */
  private static final int MAX_PRECISION = 38;
  /** A statement runs to a semicolon or line end outside quotes. */
  private static final Pattern STATEMENT = Pattern.compile("('([^']|'')*'|[^;\\r\\n'])+");
  private static final Pattern SELECT = Pattern.compile("(?is)select\\s+(.+?)\\s*");

  private final String user, password;
  private final ServerSocket server;
  private final Set<Socket> sessions = new HashSet<>();
  private int logins;
}
