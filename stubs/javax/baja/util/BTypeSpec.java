/* Stand-in for the host's type spec value: module:TypeName. */
package javax.baja.util;

import java.io.*;

import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BTypeSpec
  extends BSimple
{
  public static BTypeSpec make(String spec) { return new BTypeSpec(spec); }
  public static BTypeSpec make(Type type) { return new BTypeSpec(type.toString()); }
  private BTypeSpec(String spec) { this.spec = spec; }

  public Type getResolvedType() { return Sys.getType(spec); }
  public String getTypeName() { return spec.substring(spec.indexOf(':') + 1); }
  public BObject getInstance() { return getResolvedType().getInstance(); }

  public boolean equals(Object o) { return o instanceof BTypeSpec && spec.equals(((BTypeSpec)o).spec); }
  public int hashCode() { return spec.hashCode(); }
  public String toString() { return spec; }

  public void encode(DataOutput out) throws IOException { out.writeUTF(spec); }
  public BObject decode(DataInput in) throws IOException { return make(in.readUTF()); }
  public String encodeToString() { return spec; }
  public BObject decodeFromString(String s) { return make(s); }

  public static final BTypeSpec DEFAULT = new BTypeSpec("baja:Component");

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTypeSpec.class);

  private final String spec;
}
