/*
 * Stand-in for the host's system database: its start checks the licence (checkLicense), then
 * starts the database server (initializeDbServer); its stop shuts the server down. A refused
 * licence or a failed start leaves it at a fatal fault with the cause, and no server runs.
 * doStartDatabase starts the server without the licence check (as after a passed check, or as
 * a rebuild restarts it). A query ord "<scope>|neql:<tags>" is routed to doQuery, the scope
 * (the station when it is left out) resolved in the caller's context.
 */
package com.tridium.systemDb;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.naming.BOrd;
import javax.baja.naming.OrdQuery;
import javax.baja.naming.OrdTarget;
import javax.baja.spy.SpyWriter;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.tag.Entity;
import javax.baja.util.CloseableIterator;
import javax.baja.util.Lexicon;

public abstract class BSystemDb
  extends BComponent
{
  public static final Property faultCause = newProperty(Flags.READONLY | Flags.TRANSIENT, "", null);
  public String getFaultCause() { return getString(faultCause); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSystemDb.class);

  protected static final Logger LOGGER = Logger.getLogger("systemDb");

  protected abstract void checkLicense();
  protected abstract void initializeDbServer() throws Exception;
  protected abstract void shutdownDbServer() throws Exception;
  public abstract AutoCloseable makeConnection(Context cx) throws Exception;
  protected abstract CloseableIterator<Entity> doQuery(OrdTarget scope, OrdQuery query, boolean useLightweightResults, boolean includeLightweightRelations);

  /** Once the database and its children are started, checks the licence, then starts the server. */
  @Override
  public void descendantsStarted()
  {
    try
    {
      checkLicense();
    }
    catch (RuntimeException e)
    {
      fault("unlicensed: " + e.getMessage(), e);
      return;
    }
    doStartDatabase();
  }

  @Override
  public void stopped() { doStopDatabase(); }

  /** Starts the database server; a failure is a fatal fault. */
  public void doStartDatabase()
  {
    try
    {
      initializeDbServer();
      fatalFault = false;
      setString(faultCause, "", null);
    }
    catch (Exception e)
    {
      fault(String.valueOf(e.getMessage()), e);
    }
  }

  public void doStopDatabase()
  {
    try { shutdownDbServer(); }
    catch (Exception e) { LOGGER.log(Level.WARNING, "Cannot stop the system database", e); }
  }

  public boolean isFatalFault() { return fatalFault; }

  public Lexicon getLexicon() { return Lexicon.make(getType().getModuleName()); }

  /** Runs a query ord: the part before its neql query is the scope (else the station), resolved with cx. */
  public CloseableIterator<Entity> query(BOrd ord, Context cx)
  {
    OrdQuery[] q = ord.parse();
    OrdQuery last = q[q.length - 1];
    if (!last.getScheme().equals("neql")) throw new IllegalArgumentException("Not a query ord: " + ord);
    BOrd base = q.length == 1 ? BOrd.make("station:") : BOrd.make(q, 0, q.length - 1);
    OrdTarget scope = base.resolve(null, cx);
    return doQuery(scope, last, false, false);
  }

  /** The spy page: one row per property. */
  public void spy(SpyWriter out) throws Exception
  {
    out.startProps();
    out.trTitle(getType().toString(), 2);
    for (Property p : getPropertiesArray()) out.prop(p.getName(), get(p));
    out.endProps();
  }

  private void fault(String cause, Exception e)
  {
    fatalFault = true;
    setString(faultCause, cause, null);
    LOGGER.log(Level.WARNING, "System database fault: " + cause, e);
  }

  private volatile boolean fatalFault;
}
