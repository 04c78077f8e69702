package com.tridium.rdb.sqlserver;

import com.tridium.rdb.BAbstractConnectionPool;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.StringJoiner;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

import org.apache.commons.dbcp2.BasicDataSource;

/**
 * BConnectionPool is a child of BSqlServerDatabase that uses Commons DBCP's BasicDataSource to create a pool
 * of connections to the database.
 *
 */
public class BConnectionPool extends BAbstractConnectionPool
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BConnectionPool.class);

  private static final String JTDS_DRIVER = "net.sourceforge.jtds.jdbc.Driver"; // for subsequent driver config
  private static final String MSSQL_DRIVER = "com.microsoft.sqlserver.jdbc.SQLServerDriver"; // for subsequent driver config
  private static final String JTDS_BASE_URL = "jdbc:jtds:sqlserver:"; // for connection URL
  private static final String MSSQL_BASE_URL = "jdbc:sqlserver:"; // for connection URL

  private BasicDataSource ds;

  public void doUpdateConnectionStats()
  {
    if (ds != null)
    {
      setNumActive( ds.getNumActive() );
      if (getNumActive() > getPeakNumActive())
        setPeakNumActive(getNumActive());
      setNumIdle(ds.getNumIdle());
    }
  }
  
  protected Connection obtainConnection(String userName, String password) throws SQLException
  {
    BSqlServerDatabase db = (BSqlServerDatabase)getParent();
    String url = makeUrl(db);

    // Lazy init connection pool
    if (ds == null)
    {
      log.fine("initializing connection pool for " + maskPassword(url));
      ds = makeDataSource(url, userName, password, db);
    }
    else if (!ds.getUrl().equals(url) || !ds.getUsername().equals(userName) || !ds.getPassword().equals(password))
    {
      // connection settings changed, rebuild the pool
      log.fine("re-initializing connection pool for " + maskPassword(url));
      ds.close();
      ds = makeDataSource(url, userName, password, db);
    }
    
    return ds.getConnection();
  }

  private BasicDataSource makeDataSource(String url, String userName, String password, BSqlServerDatabase db)
  {
    BasicDataSource ds = new BasicDataSource();

    if (db.getConnector().equals(BSqlServerConnector.jtds))
    {
      ds.setDriverClassName(JTDS_DRIVER);
      ds.setValidationQuery("select 1");
    }
    else if (db.getConnector().equals(BSqlServerConnector.mssql))
    {
      ds.setDriverClassName(MSSQL_DRIVER);
    }

    ds.setUrl(url);
    ds.setUsername(userName);
    ds.setPassword(password);
    ds.setMaxTotal(getMaxActive());
    ds.setMaxIdle(getMaxIdle());
    ds.setMaxWaitMillis(getMaxWait());

    return ds;
  }

  /**
   * Generate the connection string based on set database properties 
   * 
   * @param db the database whose properties are used
   * @return string representation of SQL Server JDBC URL containing connection parameters
   */
  private String makeUrl(BSqlServerDatabase db)
  {
    BSqlServerConnector connector = db.getConnector();
    if (connector == null)
    {
      connector = BSqlServerConnector.DEFAULT;
      db.setConnector(connector);
    }
    
    // Build URL
    StringBuilder url = new StringBuilder();

    // driver 
    if (connector.equals(BSqlServerConnector.jtds))
    {
      url.append(JTDS_BASE_URL);
    }
    else if (connector.equals(BSqlServerConnector.mssql))
    {
      url.append(MSSQL_BASE_URL);
    }
    
    // host
    url.append("//").append(db.getHostname());
    
    // port
    if (db.getPort() != 0)
    {
      url.append(':').append(db.getPort());
    }

    // instance
    String instanceName = db.getInstanceName();
    if (!instanceName.isEmpty())
    {
      if (connector.equals(BSqlServerConnector.jtds))
      {
        url.append('/').append(instanceName);
      }
      else if (connector.equals(BSqlServerConnector.mssql))
      {
        url.append(";databaseName=").append(instanceName);
      }
    }
    
    // extra properties
    String extra = db.getExtraConnectionProperties();
    if (!extra.isEmpty())
    {
      url.append(';');

      if (connector.equals(BSqlServerConnector.mssql))
      {
        StringJoiner joiner = new StringJoiner(";");

        String[] parameters = extra.split(";");

        for (String param : parameters)
        {
          param = param.trim();

          if (!param.regionMatches(true, 0, USE_BULK_COPY_FOR_BATCH_INSERT_PARAM, 0,
                                   USE_BULK_COPY_FOR_BATCH_INSERT_PARAM.length()))
          {
            joiner.add(param);
            continue;
          }

          // Strip all whitespace from the property to ease pattern matching
          param = WHITESPACE_PATTERN.matcher(param).replaceAll("");

          // Change useBulkCopyForBatchInsert=true to false
          Matcher matcher = BULK_COPY_TRUE_PATTERN.matcher(param);
          if (matcher.matches())
          {
            String replacedParam = matcher.replaceAll(USE_BULK_COPY_FOR_BATCH_INSERT_PARAM + "=false");

            joiner.add(replacedParam);

            if (ds == null && log.isLoggable(Level.WARNING))
            {
              log.warning("Ignoring the '" + USE_BULK_COPY_FOR_BATCH_INSERT_PARAM +
                          "=true' parameter in the Extra Connection Properties of " + db.toPathString() +
                          ". Currently, this setting cannot be used.");
            }
          }
          else
          {
            joiner.add(param);
          }
        }

        url.append(joiner);
      }
      else if (connector.equals(BSqlServerConnector.jtds))
      {
        url.append(extra);
      }
    }
    
    // SSL properties
    if (db.getUseEncryptedConnection())
    {
      if (connector.equals(BSqlServerConnector.jtds))
      {
        url.append(";ssl=authenticate" );
      }
      else if (connector.equals(BSqlServerConnector.mssql))
      {
        url.append(";encrypt=true;trustServerCertificate=");

        if (db.getSqlServerCert().isEmpty())
        {
          // "trustServerCertificate = true" bypasses certificate verification.
          url.append("true");
        }
        else
        {
          url.append("false");
          // Note that trustStorePassword cannot contain any semicolons.
          url.append(";trustStore=" + db.getTrustStorePath());
          url.append(";trustStorePassword=" + db.getTrustStorePassword().asString(false));
          url.append(";trustStoreType=" + db.getTrustStoreType());
          // Note that hostNameInCertificate can contain semicolons.
          url.append(";hostNameInCertificate=" + sanitize(db.getCertificateHostName()));
        }
      }
    }
    
    return url.toString();
  }

  /**
   * Escape any } characters in string s and wrap it in braces,
   * so that the value may contain semicolons.
   * @param s The input string
   * @return The sanitized string
   */
  private static String sanitize(String s)
  {
    s = s.replaceAll("}","}}");
    return '{' + s + '}';
  }

  /**
   * Hide the trust store password in a connection URL before it is logged.
   */
  private static String maskPassword(String url)
  {
    return url.replaceAll(";trustStorePassword=[^;]*", ";trustStorePassword=****");
  }

  private static final String USE_BULK_COPY_FOR_BATCH_INSERT_PARAM = "useBulkCopyForBatchInsert";
  private static final Logger log = Logger.getLogger("rdb");
  private static final Pattern WHITESPACE_PATTERN = Pattern.compile("\\s+");
  private static final Pattern BULK_COPY_TRUE_PATTERN = Pattern.compile("(?i)" + USE_BULK_COPY_FOR_BATCH_INSERT_PARAM + "=true");

}
