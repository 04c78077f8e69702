/* Stand-in for the host's ord list: an immutable list of ords. */
package javax.baja.naming;

import java.io.*;
import java.util.*;

import javax.baja.sys.*;

public final class BOrdList
  extends BSimple
  implements Iterable<BOrd>
{
  public static BOrdList make(BOrd... ords) { return ords.length == 0 ? NULL : new BOrdList(Arrays.asList(ords)); }

  /** A new list: list's ords then ord. */
  public static BOrdList add(BOrdList list, BOrd ord)
  {
    List<BOrd> l = new ArrayList<>(list.ords);
    l.add(ord);
    return new BOrdList(l);
  }

  private BOrdList(List<BOrd> ords) { this.ords = Collections.unmodifiableList(ords); }

  public int size() { return ords.size(); }
  public BOrd get(int i) { return ords.get(i); }
  public boolean isNull() { return ords.isEmpty(); }
  public Iterator<BOrd> iterator() { return ords.iterator(); }

  public boolean equals(Object o) { return o instanceof BOrdList && ords.equals(((BOrdList)o).ords); }
  public int hashCode() { return ords.hashCode(); }

  public void encode(DataOutput out) throws IOException { out.writeUTF(encodeToString()); }
  public BObject decode(DataInput in) throws IOException { return decodeFromString(in.readUTF()); }
  public String encodeToString()
  {
    StringBuilder sb = new StringBuilder();
    for (BOrd o : ords) sb.append(sb.length() > 0 ? "\n" : "").append(o);
    return sb.toString();
  }
  public BObject decodeFromString(String s)
  {
    List<BOrd> l = new ArrayList<>();
    for (String o : s.split("\n")) if (!o.isEmpty()) l.add(BOrd.make(o));
    return new BOrdList(l);
  }

  public static final BOrdList NULL = new BOrdList(new ArrayList<>());
  public static final BOrdList DEFAULT = NULL;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOrdList.class);

  private final List<BOrd> ords;
}
