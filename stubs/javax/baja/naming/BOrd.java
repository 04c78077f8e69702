/*
 * Stand-in for the host's ord: a '|'-separated list of scheme:body queries. Resolves file: (under
 * the station home; '!' is the framework home), module://<module>/<path> (the module's resources;
 * module.palette its palette's component space),
 * station:, slot:, h: (handles) and service:<module:Type> against the running stand-in station.
 */
package javax.baja.naming;

import java.io.*;
import java.util.*;

import javax.baja.file.BFileSystem;
import javax.baja.file.BModuleFile;
import javax.baja.file.FilePath;
import javax.baja.space.BComponentSpace;
import javax.baja.sys.*;

public final class BOrd
  extends BSimple
  implements javax.baja.data.BIDataValue
{
  public static BOrd make(String s) { return s.isEmpty() ? NULL : new BOrd(s); }
  public static BOrd make(OrdQuery q) { return make(q.getScheme() + ":" + q.getBody()); }
  public static BOrd make(BOrd base, String s) { return base.isNull() ? make(s) : make(base.ord + "|" + s); }
  public static BOrd make(BOrd base, BOrd child) { return make(base, child.ord); }

  /** The queries from start up to end as one ord. */
  public static BOrd make(OrdQuery[] queries, int start, int end)
  {
    StringBuilder sb = new StringBuilder();
    for (int i = start; i < end; i++) sb.append(sb.length() > 0 ? "|" : "").append(queries[i].getScheme()).append(':').append(queries[i].getBody());
    return make(sb.toString());
  }

  private BOrd(String s) { this.ord = s; }

  /** Drops every query before the last host or session query that is not the last query. */
  public BOrd normalize()
  {
    OrdQuery[] q = parse();
    int start = 0;
    for (int i = 1; i < q.length; i++) if (isBase(q[i].getScheme())) start = i;
    return start == 0 ? this : make(q, start, q.length);
  }

  /** The ord without its host query: relative to the session (station:) on the host. */
  public BOrd relativizeToSession()
  {
    OrdQuery[] q = parse();
    return q.length > 1 && q[0].getScheme().equals("local") ? make(q, 1, q.length) : this;
  }

  private static boolean isBase(String scheme) { return scheme.equals("local") || scheme.equals("station"); }

  public boolean isNull() { return ord.isEmpty() || ord.equals("null"); }

  public OrdQuery[] parse()
  {
    List<OrdQuery> list = new ArrayList<>();
    for (String part : ord.split("\\|"))
    {
      int c = part.indexOf(':');
      String scheme = c < 0 ? part : part.substring(0, c), body = c < 0 ? "" : part.substring(c + 1);
      list.add(scheme.equals("file") ? new FilePath(body) : scheme.equals("slot") ? new SlotPath(body) : new Query(scheme, body));
    }
    return list.toArray(new OrdQuery[0]);
  }

  public OrdTarget resolve() { return resolve(null, null); }
  public OrdTarget resolve(BObject base) { return resolve(base, null); }

  public OrdTarget resolve(BObject base, Context cx)
  {
    BObject target = base instanceof BComponent ? base : null;
    for (OrdQuery q : parse())
    {
      String body = q.getBody();
      switch (q.getScheme())
      {
        // This stub skips host and session queries (local, ip, fox, foxs), so whatever follows
        // them resolves against this process's own station, unlike the framework, which resolves
        // them to the named host and a session with it.
        case "local": case "ip": case "fox": case "foxs": break;
        case "station": target = Sys.getStation(); break;
        case "file":
          target = body.isEmpty() ? BFileSystem.INSTANCE : (BObject)BFileSystem.INSTANCE.findFile((FilePath)q);
          break;
        case "module":
          target = body.endsWith("/module.palette") ? (BObject)Sys.loadModule(body.split("/")[2]).getNavChild("module.palette") : (BObject)BModuleFile.find(body);
          break;
        case "slot":
          BComplex c = target instanceof BComponentSpace ? ((BComponentSpace)target).getRootComponent() : body.startsWith("/") || !(target instanceof BComplex) ? Sys.getStation() : (BComplex)target;
          for (String name : body.split("/"))
          {
            if (name.isEmpty() || c == null) continue;
            BValue v = c.get(name);
            c = v instanceof BComplex ? (BComplex)v : null;
          }
          target = c;
          break;
        case "h":
          target = BComponent.forHandle(body);
          break;
        case "service":
          target = Sys.getService(Sys.getType(body));
          break;
        default:
          throw new UnresolvedException("Unknown scheme: " + q.getScheme());
      }
      if (target == null) throw new UnresolvedException(ord);
    }
    if (target == null) throw new UnresolvedException(ord);
    return new OrdTarget(target, cx);
  }

  public BObject get() { return resolve().get(); }
  public BObject get(BObject base) { return resolve(base).get(); }
  public BObject get(BObject base, Context cx) { return resolve(base, cx).get(); }

  public boolean equals(Object o) { return o instanceof BOrd && ord.equals(((BOrd)o).ord); }
  public int hashCode() { return ord.hashCode(); }
  public String toString() { return ord; }

  public void encode(DataOutput out) throws IOException { out.writeUTF(ord); }
  public BObject decode(DataInput in) throws IOException { return make(in.readUTF()); }
  public String encodeToString() { return ord; }
  public BObject decodeFromString(String s) { return make(s); }

  public static final BOrd NULL = new BOrd("");
  public static final BOrd DEFAULT = NULL;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOrd.class);

  static final class Query implements OrdQuery
  {
    Query(String scheme, String body) { this.scheme = scheme; this.body = body; }
    public String getScheme() { return scheme; }
    public String getBody() { return body; }
    public String toString() { return scheme + ":" + body; }
    private final String scheme, body;
  }

  private final String ord;
}
