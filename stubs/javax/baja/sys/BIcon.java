/* Stand-in for the host's icon: the ord of an image; nothing is rendered. */
package javax.baja.sys;

import java.io.*;

public final class BIcon
  extends BSimple
{
  public static BIcon std(String name) { return make("module://icons/x16/" + name); }
  public static BIcon make(String ord) { return new BIcon(ord); }
  /** An icon with a badge drawn over it. */
  public static BIcon make(BIcon base, BIcon badge) { return make(base.ord + "|" + badge.ord); }
  private BIcon(String ord) { this.ord = ord; }

  public boolean equals(Object o) { return o instanceof BIcon && ord.equals(((BIcon)o).ord); }
  public int hashCode() { return ord.hashCode(); }

  public void encode(DataOutput out) throws IOException { out.writeUTF(ord); }
  public BObject decode(DataInput in) throws IOException { return make(in.readUTF()); }
  public String encodeToString() { return ord; }
  public BObject decodeFromString(String s) { return make(s); }

  public static final BIcon DEFAULT = new BIcon("");

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BIcon.class);

  private final String ord;
}
