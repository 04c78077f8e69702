/* Stand-in for the host's permissions: a set of permission bits (operator read is bit 0x01; ALL has operator and admin read, write and invoke). */
package javax.baja.security;

import java.io.*;

import javax.baja.sys.*;

public final class BPermissions
  extends BSimple
{
  public static final int OPERATOR_READ = 0x01;

  public static BPermissions make(int bits) { return new BPermissions(bits); }
  private BPermissions(int bits) { this.bits = bits; }

  public boolean hasOperatorRead() { return (bits & OPERATOR_READ) != 0; }
  public BPermissions or(BPermissions p) { return make(bits | p.bits); }

  public boolean equals(Object o) { return o instanceof BPermissions && bits == ((BPermissions)o).bits; }
  public int hashCode() { return bits; }

  public void encode(DataOutput out) throws IOException { out.writeInt(bits); }
  public BObject decode(DataInput in) throws IOException { return make(in.readInt()); }
  public String encodeToString() { return Integer.toString(bits); }
  public BObject decodeFromString(String s) { return make(Integer.parseInt(s)); }

  public static final BPermissions NONE = new BPermissions(0);
  public static final BPermissions ALL = new BPermissions(0x3f);
  public static final BPermissions DEFAULT = NONE;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPermissions.class);

  private final int bits;
}
