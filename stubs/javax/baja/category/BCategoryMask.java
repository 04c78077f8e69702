/* Stand-in for the host's category mask: the set of category indices (from 1) an object is in. */
package javax.baja.category;

import java.io.*;
import java.util.BitSet;

import javax.baja.sys.*;

public final class BCategoryMask
  extends BSimple
{
  public static BCategoryMask make(int... categories)
  {
    BCategoryMask m = new BCategoryMask();
    for (int c : categories) m.bits.set(c);
    return m;
  }

  public boolean get(int category) { return bits.get(category); }

  public boolean equals(Object o) { return o instanceof BCategoryMask && bits.equals(((BCategoryMask)o).bits); }
  public int hashCode() { return bits.hashCode(); }

  public void encode(DataOutput out) throws IOException { out.writeUTF(encodeToString()); }
  public BObject decode(DataInput in) throws IOException { return decodeFromString(in.readUTF()); }
  public String encodeToString() { return bits.toString(); }
  public BObject decodeFromString(String s)
  {
    BCategoryMask m = new BCategoryMask();
    for (String c : s.replaceAll("[{} ]", "").split(",")) if (!c.isEmpty()) m.bits.set(Integer.parseInt(c));
    return m;
  }

  public static final BCategoryMask NULL = new BCategoryMask();
  public static final BCategoryMask DEFAULT = NULL;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCategoryMask.class);

  private final BitSet bits = new BitSet();
}
