package com.tridium.systemDb.orient;

import com.orientechnologies.orient.core.db.OrientDB;
import com.orientechnologies.orient.core.db.document.ODatabaseDocument;
import com.orientechnologies.orient.core.db.document.ODatabaseDocumentAbstract;
import com.orientechnologies.orient.core.record.ODirection;
import com.orientechnologies.orient.core.record.OEdge;
import com.orientechnologies.orient.core.record.OElement;
import com.orientechnologies.orient.core.record.OVertex;
import com.orientechnologies.orient.core.sql.executor.OResultSet;

import java.util.ArrayList;
import java.util.List;

import javax.baja.naming.BOrd;
import javax.baja.naming.OrdQuery;
import javax.baja.naming.OrdTarget;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BDouble;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.tag.BasicEntity;
import javax.baja.tag.Entity;

/**
 * OrientSystemDbConnection is one session on the system database, opened for the context of a
 * caller. The caller owns the connection and closes it.
 */
public final class OrientSystemDbConnection
  implements AutoCloseable
{
  public OrientSystemDbConnection(OrientDB dbEngine, Context cx)
  {
    this.dbEngine = dbEngine;
    this.cx = cx;
  }

  /**
   * Opens the session and registers the permission hook on it.
   */
  public void connect()
  {
    permissionHook = new NiagaraPermissionOrientHook(cx);
    graph = BOrientSystemDb.openDatabaseSession(dbEngine);
    graph.registerHook(permissionHook);
  }

  /**
   * Returns the open session, made the current one of the calling thread. A connection that
   * was not connected yet connects first.
   */
  public ODatabaseDocument getGraph()
  {
    if (graph == null)
    {
      connect();
    }
    graph.activateOnCurrentThread();
    return graph;
  }

  /**
   * Selects the vertices that the query names. The query is tags joined by "and"; a tag alone
   * must be present on the vertex, and a tag with "= value" must hold that value.
   */
  public OResultSet getVertices(OrdTarget scope, OrdQuery query)
  {
    StringBuilder sql = new StringBuilder("SELECT FROM V");
    List<Object> params = new ArrayList<>();
    String body = query.getBody().trim();
    if (!body.isEmpty())
    {
      String[] terms = body.split("(?i)\\s+and\\s+");
      for (int i = 0; i < terms.length; i++)
      {
        sql.append(i == 0 ? " WHERE " : " AND ");
        int eq = terms[i].indexOf('=');
        if (eq < 0)
        {
          sql.append('`').append(escape(terms[i].trim())).append("` IS DEFINED");
        }
        else
        {
          sql.append('`').append(escape(terms[i].substring(0, eq).trim())).append("` = ?");
          params.add(unquote(terms[i].substring(eq + 1).trim()));
        }
      }
    }
    return getGraph().query(sql.toString(), params.toArray());
  }

  /**
   * Makes an entity of the vertex alone: its tags from the vertex's boolean, number and string
   * properties and, when includeRelations is set, a relation for each edge out of it to a vertex
   * the session may read.
   */
  public Entity vertexToBasicEntity(OElement vertex, BOrd ord, boolean includeRelations)
  {
    BasicEntity entity = new BasicEntity(ord);
    for (String name : vertex.getPropertyNames())
    {
      if (BOrientSystemDb.ID.equals(name))
      {
        continue;
      }
      Object value = vertex.getProperty(name);
      if (value instanceof Boolean)
      {
        entity.addTag(unescape(name), BBoolean.make((Boolean)value));
      }
      else if (value instanceof Number)
      {
        entity.addTag(unescape(name), BDouble.make(((Number)value).doubleValue()));
      }
      else if (value instanceof String)
      {
        entity.addTag(unescape(name), BString.make(value.toString()));
      }
    }
    if (includeRelations && vertex.isVertex())
    {
      OVertex from = vertex.asVertex().get();
      for (OEdge edge : from.getEdges(ODirection.OUT))
      {
        // A target that the permission hook hides is read as null and gives no relation.
        OVertex to = edge.getTo();
        Object target = to == null ? null : to.getProperty(BOrientSystemDb.ID);
        if (target != null)
        {
          entity.addRelation(unescape(edge.getSchemaType().get().getName()), BOrd.make(target.toString()));
        }
      }
    }
    return entity;
  }

  /**
   * Unregisters the permission hook and closes the session.
   */
  @Override
  public void close()
  {
    if (graph != null)
    {
      graph.activateOnCurrentThread();
      graph.unregisterHook(permissionHook);
      graph.close();
      graph = null;
    }
  }

  /**
   * A tag name as a vertex property name: each character other than a letter or digit becomes
   * '_' and its two hex digits, so "n:station" becomes "n_3astation".
   */
  static String escape(String tag)
  {
    StringBuilder sb = new StringBuilder();
    for (char c : tag.toCharArray())
    {
      if (c < 128 && Character.isLetterOrDigit(c))
      {
        sb.append(c);
      }
      else
      {
        sb.append('_').append(String.format("%02x", (int)c));
      }
    }
    return sb.toString();
  }

  static String unescape(String name)
  {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < name.length(); i++)
    {
      if (name.charAt(i) == '_' && i + 2 < name.length() && isHex(name.charAt(i + 1)) && isHex(name.charAt(i + 2)))
      {
        sb.append((char)Integer.parseInt(name.substring(i + 1, i + 3), 16));
        i += 2;
      }
      else
      {
        sb.append(name.charAt(i));
      }
    }
    return sb.toString();
  }

  private static boolean isHex(char c)
  {
    return Character.digit(c, 16) >= 0;
  }

  private static String unquote(String value)
  {
    if (value.length() > 1 && (value.startsWith("\"") || value.startsWith("'")) && value.endsWith(value.substring(0, 1)))
    {
      return value.substring(1, value.length() - 1);
    }
    return value;
  }

  final Context cx;
  NiagaraPermissionOrientHook permissionHook;
  private final OrientDB dbEngine;
  private ODatabaseDocumentAbstract graph;
}
