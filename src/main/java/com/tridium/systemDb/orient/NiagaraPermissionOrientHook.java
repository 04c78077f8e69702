package com.tridium.systemDb.orient;

import com.orientechnologies.orient.core.hook.ORecordHookAbstract;
import com.orientechnologies.orient.core.record.ORecord;
import com.orientechnologies.orient.core.record.impl.ODocument;

import java.util.concurrent.atomic.AtomicInteger;

import javax.baja.naming.BOrd;
import javax.baja.security.BIProtected;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.user.BUser;

/**
 * NiagaraPermissionOrientHook is registered on each session of the system database. It counts
 * the open sessions, and it skips each record that names an entity the session's user may not
 * read, unless the reader checks permissions itself.
 */
public final class NiagaraPermissionOrientHook
  extends ORecordHookAbstract
{
  // The sessions open now: one is counted when its hook is made, and uncounted when the hook is
  // unregistered as the session closes.
  public static final AtomicInteger OPEN_CONNECTIONS = new AtomicInteger();

  NiagaraPermissionOrientHook(Context cx)
  {
    user = computeNiagaraUser(cx);
    OPEN_CONNECTIONS.incrementAndGet();
  }

  /**
   * Returns the user that a connection is made for, or null for the station itself.
   */
  public static BUser computeNiagaraUser(Context cx)
  {
    if (cx == null)
    {
      return null;
    }
    return cx.getUser();
  }

  @Override
  public DISTRIBUTED_EXECUTION_MODE getDistributedExecutionMode()
  {
    return DISTRIBUTED_EXECUTION_MODE.BOTH;
  }

  @Override
  public RESULT onRecordBeforeRead(ORecord record)
  {
    if (skipReadPermissionCheck || user == null || user.getPermissions().isSuperUser() || !(record instanceof ODocument))
    {
      return RESULT.RECORD_NOT_CHANGED;
    }
    Object id = ((ODocument)record).field(BOrientSystemDb.ID);
    if (id == null)
    {
      return RESULT.RECORD_NOT_CHANGED;
    }
    try
    {
      BObject entity = BOrd.make(id.toString()).get();
      if (entity instanceof BIProtected && !user.getPermissionsFor((BIProtected)entity).hasOperatorRead())
      {
        return RESULT.SKIP;
      }
    }
    catch (Exception e)
    {
      // An entity that cannot be resolved is left to the reader, which makes a basic entity of it.
    }
    return RESULT.RECORD_NOT_CHANGED;
  }

  @Override
  public void onUnregister()
  {
    OPEN_CONNECTIONS.decrementAndGet();
  }

  boolean skipReadPermissionCheck;
  private final BUser user;
}
