/*
 * Stand-in for the host's permissions: the letters r, w, i (operator read, write, invoke) and R, W,
 * I (the same at admin level); an admin letter grants the operator one too.
 */
package javax.baja.security;

import java.io.*;

import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BPermissions
  extends BSimple
{
  public static BPermissions make(String letters) { return new BPermissions(letters); }
  private BPermissions(String letters) { this.letters = letters; }

  public boolean hasOperatorRead() { return letters.indexOf('r') >= 0 || letters.indexOf('R') >= 0; }
  public boolean hasAdminRead() { return letters.indexOf('R') >= 0; }

  public boolean equals(Object o) { return o instanceof BPermissions && letters.equals(((BPermissions)o).letters); }
  public int hashCode() { return letters.hashCode(); }

  public void encode(DataOutput out) throws IOException { out.writeUTF(letters); }
  public BObject decode(DataInput in) throws IOException { return make(in.readUTF()); }
  public String encodeToString() { return letters; }
  public BObject decodeFromString(String s) { return make(s); }

  public static final BPermissions none = new BPermissions("");
  public static final BPermissions all = new BPermissions("rwiRWI");
  public static final BPermissions DEFAULT = none;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPermissions.class);

  private final String letters;
}
