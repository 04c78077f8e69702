/*
 * Declares the connection settings of a SQL Server database as properties, each with a getter and
 * a setter that passes no context. The settings cover the driver choice, server location,
 * credentials, encryption and trust store, plus a child connection pool. Defaults come from the
 * newProperty calls: jtds, localhost, port 1433, JKS, encryption off, and empty strings and
 * passwords elsewhere.
 */
package com.tridium.rdb.sqlserver;

import com.tridium.rdb.BAbstractConnectionPool;
import com.tridium.rdb.BRdbDatabase;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.security.BPassword;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BSqlServerDatabase is a SQL Server database. Its child BConnectionPool builds the JDBC URL for
 * the selected connector from the properties below and hands out pooled connections.
 */
@NiagaraType
public class BSqlServerDatabase
  extends BRdbDatabase
{
  // The JDBC driver used to connect.
  public static final Property connector = newProperty(0, BSqlServerConnector.DEFAULT, null);

  public BSqlServerConnector getConnector()
  {
    // The stored value is a BSqlServerConnector, so this cast matches the property's default type.
    return (BSqlServerConnector)get(connector);
  }

  public void setConnector(BSqlServerConnector v)
  {
    set(connector, v, null);
  }

  /**
   * Host name of the server; defaults to the local machine.
   */
  public static final Property hostname = newProperty(0, "localhost", null);

  public String getHostname()
  {
    return getString(hostname);
  }

  public void setHostname(String v)
  {
    setString(hostname, v, null);
  }

  // The server's port; 0 leaves it out of the URL.
  public static final Property port = newProperty(0, 1433, null);

  /**
   * Defaults to 1433, the standard SQL Server port.
   */
  public int getPort()
  {
    return getInt(port);
  }

  public void setPort(int v)
  {
    setInt(port, v, null);
  }

  // The name of the database on the server.
  public static final Property instanceName = newProperty(0, "", null);

  public String getInstanceName()
  {
    return getString(instanceName);
  }

  public void setInstanceName(String v)
  {
    setString(instanceName, v, null);
  }

  // Further connection properties, separated by semicolons, added to the URL.
  public static final Property extraConnectionProperties = newProperty(0, "", null);

  public String getExtraConnectionProperties()
  {
    return getString(extraConnectionProperties);
  }

  public void setExtraConnectionProperties(String v)
  {
    setString(extraConnectionProperties, v, null);
  }

  /**
   * Login name; empty by default.
   */
  public static final Property userName = newProperty(0, "", null);

  public String getUserName()
  {
    return getString(userName);
  }

  public void setUserName(String v)
  {
    setString(userName, v, null);
  }

  /**
   * Login password, held as a BPassword and defaulting to BPassword.DEFAULT.
   */
  public static final Property password = newProperty(0, BPassword.DEFAULT, null);

  public BPassword getPassword()
  {
    return (BPassword)get(password);
  }

  public void setPassword(BPassword v)
  {
    set(password, v, null);
  }

  /**
   * Off by default; the certificate and trust store settings below are the values that go with an
   * encrypted connection.
   */
  public static final Property useEncryptedConnection = newProperty(0, false, null);

  public boolean getUseEncryptedConnection()
  {
    return getBoolean(useEncryptedConnection);
  }

  public void setUseEncryptedConnection(boolean v)
  {
    setBoolean(useEncryptedConnection, v, null);
  }

  // The server's certificate; when empty, the Microsoft driver trusts the server unchecked.
  public static final Property sqlServerCert = newProperty(0, "", null);

  public String getSqlServerCert()
  {
    return getString(sqlServerCert);
  }

  public void setSqlServerCert(String v)
  {
    setString(sqlServerCert, v, null);
  }

  /**
   * File path of the trust store; empty by default.
   */
  public static final Property trustStorePath = newProperty(0, "", null);

  public String getTrustStorePath()
  {
    return getString(trustStorePath);
  }

  public void setTrustStorePath(String v)
  {
    setString(trustStorePath, v, null);
  }

  /**
   * Password of the trust store, kept as a BPassword like the login password.
   */
  public static final Property trustStorePassword = newProperty(0, BPassword.DEFAULT, null);

  public BPassword getTrustStorePassword()
  {
    return (BPassword)get(trustStorePassword);
  }

  public void setTrustStorePassword(BPassword v)
  {
    set(trustStorePassword, v, null);
  }

  /**
   * Keystore format of the trust store, defaulting to "JKS", the Java keystore format.
   */
  public static final Property trustStoreType = newProperty(0, "JKS", null);

  public String getTrustStoreType()
  {
    return getString(trustStoreType);
  }

  public void setTrustStoreType(String v)
  {
    setString(trustStoreType, v, null);
  }

  // The host name that the server's certificate names.
  public static final Property certificateHostName = newProperty(0, "", null);

  public String getCertificateHostName()
  {
    return getString(certificateHostName);
  }

  public void setCertificateHostName(String v)
  {
    setString(certificateHostName, v, null);
  }

  /**
   * Each database gets its own new BConnectionPool as default value; only a getter is declared, so
   * callers reach the pool through getConnectionPool.
   */
  public static final Property connectionPool = newProperty(0, new BConnectionPool(), null);

  public BConnectionPool getConnectionPool()
  {
    return (BConnectionPool)get(connectionPool);
  }

  public Type getType()
  {
    return TYPE;
  }

  /**
   * Registers the class with the type system; getType returns this value.
   */
  public static final Type TYPE = Sys.loadType(BSqlServerDatabase.class);
}
