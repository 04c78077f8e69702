/* Stand-in for the host's facets: an immutable, ordered map of names to values. */
package javax.baja.sys;

import java.io.*;
import java.util.*;

public final class BFacets
  extends BSimple
  implements Context
{
  public static final String FIELD_EDITOR = "fieldEditor";

  public static BFacets make(String name, BObject value) { return make(new String[] { name }, new BObject[] { value }); }
  public static BFacets make(String name, boolean value) { return make(name, BBoolean.make(value)); }
  public static BFacets make(String name, int value) { return make(name, BInteger.make(value)); }
  public static BFacets make(String name, String value) { return make(name, BString.make(value)); }
  public static BFacets make(String n1, BObject v1, String n2, BObject v2) { return make(new String[] { n1, n2 }, new BObject[] { v1, v2 }); }
  public static BFacets makeBoolean(String trueText, String falseText) { return make("trueText", BString.make(trueText), "falseText", BString.make(falseText)); }
  public static BFacets make(BFacets a, BFacets b) { BFacets f = new BFacets(); f.map.putAll(a.map); f.map.putAll(b.map); return f; }
  public static BFacets make(BFacets a, String name, BObject value) { return make(a, make(name, value)); }
  public static BFacets makeRemove(BFacets a, String name) { BFacets f = new BFacets(); f.map.putAll(a.map); f.map.remove(name); return f; }

  public static BFacets make(String[] names, javax.baja.data.BIDataValue[] values)
  {
    BFacets f = new BFacets();
    for (int i = 0; i < names.length; i++) f.map.put(names[i], (BObject)values[i]);
    return f;
  }

  public static BFacets make(String[] names, BObject[] values)
  {
    BFacets f = new BFacets();
    for (int i = 0; i < names.length; i++) f.map.put(names[i], values[i]);
    return f;
  }

  public static BFacets make(String n1, BObject v1, String n2, BObject v2, String n3, BObject v3) { return make(new String[] { n1, n2, n3 }, new BObject[] { v1, v2, v3 }); }
  public static BFacets makeInt(int min, int max) { return make("min", BInteger.make(min), "max", BInteger.make(max), "radix", BInteger.make(10)); }
  public static BFacets make(Map<String, ?> map) { BFacets f = new BFacets(); for (Map.Entry<String, ?> e : map.entrySet()) f.map.put(e.getKey(), (BObject)e.getValue()); return f; }

  public BFacets getFacets() { return this; }

  public BObject get(String name) { return map.get(name); }
  public String gets(String name, String def) { BObject v = map.get(name); return v == null ? def : v.toString(); }
  public boolean getb(String name, boolean def) { BObject v = map.get(name); return v instanceof BBoolean ? ((BBoolean)v).getBoolean() : def; }

  public boolean equals(Object o) { return o instanceof BFacets && map.equals(((BFacets)o).map); }
  public int hashCode() { return map.hashCode(); }

  public void encode(DataOutput out) throws IOException { out.writeUTF(encodeToString()); }
  /**
   * Decoding always throws IOException in this stub, unlike the real class, which parses facets
   * back from their encoded form.
   */
  public BObject decode(DataInput in) throws IOException { throw new IOException("decode of facets is not supported"); }
  public String encodeToString()
  {
    StringBuilder sb = new StringBuilder();
    for (Map.Entry<String, BObject> e : map.entrySet()) sb.append(sb.length() > 0 ? "|" : "").append(e.getKey()).append('=').append(e.getValue());
    return sb.toString();
  }
  public BObject decodeFromString(String s) throws IOException { throw new IOException("decode of facets is not supported"); }

  public static final BFacets NULL = new BFacets();
  public static final BFacets DEFAULT = NULL;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BFacets.class);

  private final Map<String, BObject> map = new LinkedHashMap<>();
}
