/* Stand-in for the host's long value, with its string and binary encodings. */
package javax.baja.sys;

import java.io.*;

public final class BLong
  extends BNumber
{
  public static BLong make(long v) { return new BLong(v); }
  private BLong(long v) { this.v = v; }

  public long getLong() { return (long)v; }

  public boolean equals(Object o) { return o instanceof BLong && v == ((BLong)o).v; }
  public int hashCode() { return Double.hashCode(v); }

  public void encode(DataOutput out) throws IOException { out.writeLong(v); }
  public BObject decode(DataInput in) throws IOException { return make(in.readLong()); }
  public String encodeToString() { return String.valueOf(v); }
  public BObject decodeFromString(String s) { return make(Long.parseLong(s)); }

  public static final BLong DEFAULT = make((long)0);

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLong.class);

  private final long v;
}
