/* Stand-in for the host's double value, with its string and binary encodings. */
package javax.baja.sys;

import java.io.*;

public final class BDouble
  extends BNumber
{
  public static BDouble make(double v) { return new BDouble(v); }
  private BDouble(double v) { this.v = v; }

  public double getDouble() { return v; }

  public boolean equals(Object o) { return o instanceof BDouble && Double.compare(v, ((BDouble)o).v) == 0; }
  public int hashCode() { return Double.hashCode(v); }

  public void encode(DataOutput out) throws IOException { out.writeDouble(v); }
  public BObject decode(DataInput in) throws IOException { return make(in.readDouble()); }
  /**
   * NaN and infinities come out as Java's NaN and Infinity, not Baja's nan, +inf and -inf.
   */
  public String encodeToString() { return String.valueOf(v); }
  public BObject decodeFromString(String s) { return make(Double.parseDouble(s)); }

  /** Equal doubles, NaN equal to NaN. */
  public static boolean equals(double a, double b) { return Double.compare(a, b) == 0; }

  public static final BDouble DEFAULT = make((double)0);

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDouble.class);

  private final double v;
}
