/* Stand-in for the host's string value. */
package javax.baja.sys;

import java.io.*;

import javax.baja.data.BIDataValue;

public final class BString
  extends BSimple
  implements BIDataValue
{
  public static BString make(String s) { return s.isEmpty() ? DEFAULT : new BString(s); }
  private BString(String s) { this.s = s; }

  public String getString() { return s; }
  public String toString() { return s; }
  public String toString(Context cx) { return s; }

  public boolean equals(Object o) { return o instanceof BString && s.equals(((BString)o).s); }
  public int hashCode() { return s.hashCode(); }

  public void encode(DataOutput out) throws IOException { out.writeUTF(s); }
  public BObject decode(DataInput in) throws IOException { return make(in.readUTF()); }
  public String encodeToString() { return s; }
  public BObject decodeFromString(String str) { return make(str); }

  public static final BString DEFAULT = new BString("");

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BString.class);

  private final String s;
}
