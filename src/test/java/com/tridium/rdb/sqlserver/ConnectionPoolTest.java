/*
 * Runs BSqlServerDatabase against an SqlServer on a local port that accepts one user name and
 * password. A handler captures the "rdb" logger's messages so tests can check the JDBC URL logged
 * at each pool initialisation. Every test builds a new server and database in a started station,
 * so log indices count pool initialisations from zero. Covers both connectors' URL forms, the TLS
 * options, pool statistics, and which changes rebuild the pool.
 */
package com.tridium.rdb.sqlserver;

import static org.junit.Assert.*;

import java.sql.*;
import java.util.*;
import java.util.logging.*;

import javax.baja.security.BPassword;
import javax.baja.sys.*;

import com.tridium.rdb.sqlserver.standin.SqlServer;

import org.junit.*;

public class ConnectionPoolTest
{
  private SqlServer server;
  private BSqlServerDatabase db;
  /**
   * Holds only the message text; setUp lowers the logger to FINE and attaches the handler.
   */
  private final List<String> log = new ArrayList<>();
  private final Handler handler = new Handler()
  {
    public void publish(LogRecord r) { log.add(r.getMessage()); }
    public void flush() { }
    public void close() { }
  };

  @Before public void setUp() throws Exception
  {
    server = new SqlServer(0, "station", "s3cret");
    db = new BSqlServerDatabase();
    db.setHostname(server.getHost());
    db.setPort(server.getPort());
    db.setInstanceName("plant");
    db.setUserName("station");
    db.setPassword(BPassword.make("s3cret"));
    Sys.startStation().add(null, db);
    Logger.getLogger("rdb").setLevel(Level.FINE);
    // The logger is shared process-wide, so tearDown must remove the handler or it would keep
    // collecting for later tests.
    Logger.getLogger("rdb").addHandler(handler);
  }

  @After public void tearDown() throws Exception
  {
    Logger.getLogger("rdb").removeHandler(handler);
    server.close();
  }

  /**
   * Returns the first column of the first row, failing if the result has no row.
   */
  private Object query(Connection c, String sql) throws SQLException
  {
    try (Statement s = c.createStatement(); ResultSet rs = s.executeQuery(sql))
    {
      assertTrue(rs.next());
      return rs.getObject(1);
    }
  }

  @Test public void connectionThroughEachConnector() throws Exception
  {
    // The default jtds connector logs host:port/instance followed by the extra properties after a
    // semicolon.
    db.setExtraConnectionProperties("loginTimeout=5");
    try (Connection c = db.getConnection())
    {
      assertEquals(1, query(c, "select 1"));
    }
    String base = "//" + server.getHost() + ":" + server.getPort();
    assertEquals("initializing connection pool for jdbc:jtds:sqlserver:" + base + "/plant;loginTimeout=5", log.get(0));

    db.setConnector(BSqlServerConnector.mssql);
    db.setExtraConnectionProperties("encrypt=false; useBulkCopyForBatchInsert = TRUE");
    try (Connection c = db.getConnection())
    {
      assertEquals(1, query(c, "select 1"));
    }
    // The mssql connector uses a databaseName property and trims spaces around each extra
    // property, and useBulkCopyForBatchInsert ends up false although TRUE was given.
    assertTrue(log.get(1).endsWith("jdbc:sqlserver:" + base + ";databaseName=plant;encrypt=false;useBulkCopyForBatchInsert=false"));
  }

  @Test public void sslSettingsInUrlWithTrustStorePasswordMasked() throws Exception
  {
    db.setUseEncryptedConnection(true);
    try
    {
      // The connection fails because the server offers no TLS, but the URL is logged first, so the
      // log still shows the options; jtds adds ssl=authenticate.
      db.getConnection().close();
      fail("the stand-in server offers no encryption");
    }
    catch (SQLException e)
    {
      assertTrue(log.get(0).endsWith("/plant;ssl=authenticate"));
    }
    db.setConnector(BSqlServerConnector.mssql);
    db.setSqlServerCert("cert");
    db.setTrustStorePath("/etc/trust.jks");
    db.setTrustStorePassword(BPassword.make("storepw"));
    // In the URL the host name is wrapped in braces and its closing brace doubled, giving
    // {db;{1}}}, while the trust store password appears as ****.
    db.setCertificateHostName("db;{1}");
    try
    {
      db.getConnection().close();
      fail("the stand-in server offers no encryption");
    }
    catch (SQLException e)
    {
      assertTrue(log.get(1), log.get(1).endsWith(";databaseName=plant;encrypt=true;trustServerCertificate=false;trustStore=/etc/trust.jks"
        + ";trustStorePassword=****;trustStoreType=JKS;hostNameInCertificate={db;{1}}}"));
    }
  }

  @Test public void statsAfterConnectionsTakenAndReturned() throws Exception
  {
    BConnectionPool pool = db.getConnectionPool();
    Connection a = db.getConnection();
    Connection b = db.getConnection();
    // Statistics change only when updateConnectionStats is called, so it runs after each change;
    // the peak stays at 2 after a connection is returned.
    pool.updateConnectionStats();
    assertEquals(2, pool.getNumActive());
    assertEquals(0, pool.getNumIdle());
    b.close();
    pool.updateConnectionStats();
    assertEquals(1, pool.getNumActive());
    assertEquals(1, pool.getNumIdle());
    assertEquals(2, pool.getPeakNumActive());
    a.close();
  }

  @Test public void poolRebuiltOnlyWhenUrlUserOrPasswordChange() throws Exception
  {
    // A null connector is replaced with DEFAULT when a connection is taken.
    db.setConnector(null);
    db.getConnection().close();
    assertEquals(BSqlServerConnector.DEFAULT, db.getConnector());
    int logins = server.getLogins();
    // Changing maxActive rebuilds nothing: no new server login and no second log line.
    db.getConnectionPool().setMaxActive(3);
    db.getConnection().close();
    assertEquals(logins, server.getLogins());
    assertEquals(1, log.size());

    // A new instance name changes the URL, so the pool is rebuilt with a new login and a
    // "re-initializing" line ending in /other.
    db.setInstanceName("other");
    db.getConnection().close();
    assertTrue(server.getLogins() > logins);
    assertTrue(log.get(1).startsWith("re-initializing") && log.get(1).endsWith("/other"));

    // A new user name rebuilds the pool, logging a third line even though the server refuses the
    // login; a wrong password does the same for the fourth line.
    db.setUserName("intruder");
    try
    {
      db.getConnection();
      fail("the server refuses other users");
    }
    catch (SQLException e)
    {
      assertEquals(3, log.size());
    }
    db.setUserName("station");
    db.setPassword(BPassword.make("wrong"));
    try
    {
      db.getConnection();
      fail("the server refuses a wrong password");
    }
    catch (SQLException e)
    {
      assertTrue(e.getMessage(), e.getMessage().contains("Login failed"));
      assertEquals(4, log.size());
    }
  }
}
