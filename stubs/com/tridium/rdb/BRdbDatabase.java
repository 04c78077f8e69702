/*
 * Stand-in for the host's relational database component: it hands its connection requests, with
 * the database's user name and password, to its connection pool.
 */
package com.tridium.rdb;

import java.sql.Connection;
import java.sql.SQLException;

import javax.baja.security.BPassword;
import javax.baja.sys.*;

public abstract class BRdbDatabase
  extends BComponent
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BRdbDatabase.class);

  public abstract String getUserName();
  public abstract BPassword getPassword();
  public abstract BAbstractConnectionPool getConnectionPool();

  public Connection getConnection() throws SQLException
  {
    return getConnectionPool().getConnection(getUserName(), getPassword().asString(false));
  }
}
