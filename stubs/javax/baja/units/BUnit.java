/* Stand-in for the host's unit: its name and symbol, made by the unit database. */
package javax.baja.units;

import java.io.*;

import javax.baja.sys.*;

public final class BUnit
  extends BSimple
{
  /**
   * Only name and symbol are kept; the host's unit also carries dimension, scale and offset.
   */
  BUnit(String name, String symbol) { this.name = name; this.symbol = symbol; }

  public String getUnitName() { return name; }
  public String getSymbol() { return symbol; }

  public boolean equals(Object o) { return o instanceof BUnit && ((BUnit)o).name.equals(name); }
  public String toString() { return name; }
  public void encode(DataOutput out) throws IOException { out.writeUTF(name); }
  public BObject decode(DataInput in) throws IOException { return UnitDatabase.getUnit(in.readUTF()); }
  public String encodeToString() { return name; }
  public BObject decodeFromString(String s) { return UnitDatabase.getUnit(s); }

  public static final BUnit NULL = new BUnit("null", "");
  public static final BUnit DEFAULT = NULL;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BUnit.class);

  private final String name, symbol;
}
