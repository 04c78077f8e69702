/* Stand-in for the host's dynamic enum: an ordinal within a range made at run time. */
package javax.baja.sys;

import java.io.*;

public final class BDynamicEnum
  extends BEnum
{
  public static BDynamicEnum make(int ordinal) { return new BDynamicEnum(ordinal, BEnumRange.DEFAULT); }
  public static BDynamicEnum make(int ordinal, BEnumRange range) { return new BDynamicEnum(ordinal, range); }
  private BDynamicEnum(int ordinal, BEnumRange range) { this.ordinal = ordinal; this.range = range; }

  public int getOrdinal() { return ordinal; }
  public String getTag() { return range.getTag(ordinal); }
  public BEnumRange getRange() { return range; }
  public String toString() { return getTag(); }

  public boolean equals(Object o) { return o instanceof BDynamicEnum && ((BDynamicEnum)o).ordinal == ordinal && ((BDynamicEnum)o).range.equals(range); }
  public int hashCode() { return ordinal; }

  public void encode(DataOutput out) throws IOException { out.writeUTF(encodeToString()); }
  public BObject decode(DataInput in) throws IOException { return decodeFromString(in.readUTF()); }
  public String encodeToString() { return ordinal + "@" + range.encodeToString(); }
  public BObject decodeFromString(String s)
  {
    int at = s.indexOf('@');
    return make(Integer.parseInt(at < 0 ? s : s.substring(0, at)), at < 0 ? BEnumRange.DEFAULT : (BEnumRange)BEnumRange.DEFAULT.decodeFromString(s.substring(at + 1)));
  }

  public static final BDynamicEnum DEFAULT = new BDynamicEnum(0, BEnumRange.DEFAULT);

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDynamicEnum.class);

  private final int ordinal;
  private final BEnumRange range;
}
