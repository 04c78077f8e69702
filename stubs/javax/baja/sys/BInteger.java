/* Stand-in for the host's int value, with its string and binary encodings. */
package javax.baja.sys;

import java.io.*;

public final class BInteger
  extends BNumber
{
  public static BInteger make(int v) { return new BInteger(v); }
  private BInteger(int v) { this.v = v; }

  public int getInt() { return (int)v; }

  public boolean equals(Object o) { return o instanceof BInteger && v == ((BInteger)o).v; }
  public int hashCode() { return Double.hashCode(v); }

  public void encode(DataOutput out) throws IOException { out.writeInt(v); }
  public BObject decode(DataInput in) throws IOException { return make(in.readInt()); }
  public String encodeToString() { return String.valueOf(v); }
  public BObject decodeFromString(String s) { return make(Integer.parseInt(s)); }

  public static final BInteger DEFAULT = make((int)0);

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BInteger.class);

  private final int v;
}
