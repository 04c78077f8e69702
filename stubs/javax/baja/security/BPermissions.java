/* Stand-in for the host's permissions: one letter for each permission held; r is admin read. */
package javax.baja.security;

import java.io.*;

import javax.baja.sys.*;

public final class BPermissions
  extends BSimple
{
  public static BPermissions make(String s) { return new BPermissions(s); }
  private BPermissions(String s) { this.s = s; }

  public boolean hasAdminRead() { return s.indexOf('r') >= 0; }

  public boolean equals(Object o) { return o instanceof BPermissions && s.equals(((BPermissions)o).s); }

  public void encode(DataOutput out) throws IOException { out.writeUTF(s); }
  public BObject decode(DataInput in) throws IOException { return make(in.readUTF()); }
  public String encodeToString() { return s; }
  public BObject decodeFromString(String str) { return make(str); }

  public static final BPermissions none = new BPermissions("");
  public static final BPermissions all = new BPermissions("owirWI");
  public static final BPermissions DEFAULT = none;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPermissions.class);

  private final String s;
}
