/*
 * Stand-in for the host's ord: a '|'-separated list of scheme:body queries. Resolves file: (under
 * the station home; '!' is the framework home), module://<module>/<path> (the module's resources),
 * station:, slot:, h: (handles) and service:<module:Type> against the running stand-in station.
 */
package javax.baja.naming;

import java.io.*;
import java.util.*;

import javax.baja.file.BFileSystem;
import javax.baja.file.BModuleFile;
import javax.baja.file.FilePath;
import javax.baja.sys.*;

public final class BOrd
  extends BSimple
{
  public static BOrd make(String s) { return s.isEmpty() ? NULL : new BOrd(s); }
  public static BOrd make(OrdQuery q) { return make(q.getScheme() + ":" + q.getBody()); }
  public static BOrd make(BOrd base, String s) { return base.isNull() ? make(s) : make(base.ord + "|" + s); }
  public static BOrd make(BOrd base, BOrd child) { return make(base, child.ord); }
  private BOrd(String s) { this.ord = s; }

  public boolean isNull() { return ord.isEmpty() || ord.equals("null"); }

  public OrdQuery[] parse()
  {
    List<OrdQuery> list = new ArrayList<>();
    for (String part : ord.split("\\|"))
    {
      int c = part.indexOf(':');
      String scheme = c < 0 ? part : part.substring(0, c), body = c < 0 ? "" : part.substring(c + 1);
      list.add(scheme.equals("file") ? new FilePath(body) : new Query(scheme, body));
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
        case "local": case "ip": case "fox": case "foxs": break;
        case "station": target = Sys.getStation(); break;
        case "file":
          target = body.isEmpty() ? BFileSystem.INSTANCE : (BObject)BFileSystem.INSTANCE.findFile((FilePath)q);
          break;
        case "module":
          target = (BObject)BModuleFile.find(body);
          break;
        case "slot":
          BComplex c = body.startsWith("/") || !(target instanceof BComplex) ? Sys.getStation() : (BComplex)target;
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
    return new OrdTarget(target);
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
