/* Stand-in for the host's password value: holds its text; its string form hides it. */
package javax.baja.security;

import java.io.*;

import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BPassword
  extends BSimple
{
  public static BPassword make(String s) { return s.isEmpty() ? DEFAULT : new BPassword(s); }
  private BPassword(String s) { this.s = s; }

  public String getValue() { return s; }

  /** The password itself, or a mask of it when hidden. */
  public String asString(boolean hidden) { return hidden ? "*".repeat(s.length()) : s; }
  public String toString() { return s.isEmpty() ? "" : "****"; }

  public boolean equals(Object o) { return o instanceof BPassword && s.equals(((BPassword)o).s); }
  public int hashCode() { return s.hashCode(); }

  public void encode(DataOutput out) throws IOException { out.writeUTF(s); }
  public BObject decode(DataInput in) throws IOException { return make(in.readUTF()); }
  public String encodeToString() { return s; }
  public BObject decodeFromString(String str) { return make(str); }

  public static final BPassword DEFAULT = new BPassword("");

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPassword.class);

  private final String s;
}
