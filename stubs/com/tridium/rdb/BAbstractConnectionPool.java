/*
 * Stand-in for the host's connection pool base: the pool's limits and statistics as properties,
 * the action updateConnectionStats (dispatched to doUpdateConnectionStats), and getConnection,
 * the host's call that reaches the subclass's obtainConnection.
 */
package com.tridium.rdb;

import java.sql.Connection;
import java.sql.SQLException;

import javax.baja.sys.*;

public abstract class BAbstractConnectionPool
  extends BComponent
{
  public static final Property numActive = newProperty(Flags.READONLY, 0, null);
  public int getNumActive() { return getInt(numActive); }
  public void setNumActive(int v) { setInt(numActive, v, null); }

  public static final Property peakNumActive = newProperty(Flags.READONLY, 0, null);
  public int getPeakNumActive() { return getInt(peakNumActive); }
  public void setPeakNumActive(int v) { setInt(peakNumActive, v, null); }

  public static final Property numIdle = newProperty(Flags.READONLY, 0, null);
  public int getNumIdle() { return getInt(numIdle); }
  public void setNumIdle(int v) { setInt(numIdle, v, null); }

  public static final Property maxActive = newProperty(0, 8, null);
  public int getMaxActive() { return getInt(maxActive); }
  public void setMaxActive(int v) { setInt(maxActive, v, null); }

  public static final Property maxIdle = newProperty(0, 8, null);
  public int getMaxIdle() { return getInt(maxIdle); }

  /** Milliseconds a caller waits for a free connection; -1 waits without end. */
  public static final Property maxWait = newProperty(0, 10000, null);
  public int getMaxWait() { return getInt(maxWait); }

  public static final Action updateConnectionStats = newAction(0, null);
  public void updateConnectionStats() { invoke(updateConnectionStats, null, null); }
  public abstract void doUpdateConnectionStats();

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAbstractConnectionPool.class);

  /** The host asks the pool for a connection for this user. */
  public Connection getConnection(String userName, String password) throws SQLException
  {
    return obtainConnection(userName, password);
  }

  protected abstract Connection obtainConnection(String userName, String password) throws SQLException;
}
