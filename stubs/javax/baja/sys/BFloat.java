/* Stand-in for the host's float value, with its string and binary encodings. */
package javax.baja.sys;

import java.io.*;

public final class BFloat
  extends BNumber
{
  public static BFloat make(float v) { return new BFloat(v); }
  private BFloat(float v) { this.v = v; }

  public float getFloat() { return (float)v; }

  public boolean equals(Object o) { return o instanceof BFloat && Float.compare(v, ((BFloat)o).v) == 0; }
  public int hashCode() { return Double.hashCode(v); }

  public void encode(DataOutput out) throws IOException { out.writeFloat(v); }
  public BObject decode(DataInput in) throws IOException { return make(in.readFloat()); }
  public String encodeToString() { return String.valueOf(v); }
  public BObject decodeFromString(String s) { return make(Float.parseFloat(s)); }

  public static final BFloat DEFAULT = make((float)0);

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BFloat.class);

  private final float v;
}
