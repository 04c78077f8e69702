/*
 * Stand-in for the host's frozen enum: the class's public static instances make its range, the
 * field name being the tag (DEFAULT and other aliases of a taken ordinal are skipped).
 */
package javax.baja.sys;

import java.io.*;
import java.lang.reflect.*;
import java.util.*;

public abstract class BFrozenEnum
  extends BEnum
{
  protected BFrozenEnum(int ordinal) { this.ordinal = ordinal; }

  public int getOrdinal() { return ordinal; }
  public String getTag() { return getRange().getTag(ordinal); }
  public String toString() { return getTag(); }

  public BEnumRange getRange()
  {
    synchronized (ranges)
    {
      BEnumRange r = ranges.get(getClass());
      if (r != null) return r;
      r = new BEnumRange(getClass());
      boolean complete = true;
      for (Field f : getClass().getFields())
      {
        if (!Modifier.isStatic(f.getModifiers()) || f.getType() != getClass()) continue;
        try
        {
          Object v = f.get(null);
          if (v == null) complete = false;
          else if (!f.getName().equals("DEFAULT")) r.addFrozen(f.getName(), (BFrozenEnum)v);
        }
        catch (IllegalAccessException e) { complete = false; }
      }
      if (complete) ranges.put(getClass(), r);
      return r;
    }
  }

  public boolean equals(Object o) { return o != null && o.getClass() == getClass() && ((BFrozenEnum)o).ordinal == ordinal; }
  public int hashCode() { return ordinal; }

  public void encode(DataOutput out) throws IOException { out.writeUTF(getTag()); }
  public BObject decode(DataInput in) throws IOException { return decodeFromString(in.readUTF()); }
  public String encodeToString() { return getTag(); }
  public BObject decodeFromString(String s) { return (BObject)getRange().get(s); }

  private final int ordinal;
  private static final Map<Class<?>, BEnumRange> ranges = new HashMap<>();
}
