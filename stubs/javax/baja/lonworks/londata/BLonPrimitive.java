/* Stand-in for the LON driver's primitive data element: one value of a LON data structure, kept as text. */
package javax.baja.lonworks.londata;

import java.io.*;

import javax.baja.sys.*;

public abstract class BLonPrimitive
  extends BSimple
{
  protected BLonPrimitive(String value) { this.value = value; }

  public String toString() { return value; }
  public boolean equals(Object o) { return o != null && o.getClass() == getClass() && ((BLonPrimitive)o).value.equals(value); }
  public void encode(DataOutput out) throws IOException { out.writeUTF(value); }
  public BObject decode(DataInput in) throws IOException { return decodeFromString(in.readUTF()); }
  public String encodeToString() { return value; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLonPrimitive.class);

  protected final String value;
}
