/* Stand-in for the LON driver's neuron id: the six-byte unique id of a node, as twelve hex digits. */
package javax.baja.lonworks.datatypes;

import java.io.*;

import javax.baja.sys.*;

public final class BNeuronId
  extends BSimple
{
  public static BNeuronId make(String hex) { return new BNeuronId(Hex.norm(hex, 6)); }
  private BNeuronId(String hex) { this.hex = hex; }

  public boolean isZero() { return hex.equals(DEFAULT.hex); }

  public boolean equals(Object o) { return o instanceof BNeuronId && ((BNeuronId)o).hex.equals(hex); }
  public String toString() { return hex; }
  public void encode(DataOutput out) throws IOException { out.writeUTF(hex); }
  public BObject decode(DataInput in) throws IOException { return make(in.readUTF()); }
  public String encodeToString() { return hex; }
  public BObject decodeFromString(String s) { return make(s); }

  public static final BNeuronId DEFAULT = new BNeuronId("000000000000");

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNeuronId.class);

  private final String hex;
}
