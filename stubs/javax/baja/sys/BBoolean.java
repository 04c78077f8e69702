/* Stand-in for the host's boolean value. */
package javax.baja.sys;

import java.io.*;

public final class BBoolean
  extends BSimple
  implements javax.baja.data.BIDataValue
{
  public static final BBoolean TRUE = new BBoolean(true);
  public static final BBoolean FALSE = new BBoolean(false);
  public static final BBoolean DEFAULT = FALSE;

  public static BBoolean make(boolean b) { return b ? TRUE : FALSE; }
  public static BBoolean make(String s) { return make(Boolean.parseBoolean(s)); }
  private BBoolean(boolean b) { this.b = b; }

  public boolean getBoolean() { return b; }

  public boolean equals(Object o) { return o instanceof BBoolean && b == ((BBoolean)o).b; }
  public int hashCode() { return Boolean.hashCode(b); }

  public void encode(DataOutput out) throws IOException { out.writeBoolean(b); }
  public BObject decode(DataInput in) throws IOException { return make(in.readBoolean()); }
  public String encodeToString() { return String.valueOf(b); }
  public BObject decodeFromString(String s) { return make(s); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBoolean.class);

  private final boolean b;
}
