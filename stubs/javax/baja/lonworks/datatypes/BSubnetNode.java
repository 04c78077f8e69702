/* Stand-in for the LON driver's subnet/node address, written "subnet/node". */
package javax.baja.lonworks.datatypes;

import java.io.*;

import javax.baja.sys.*;

public final class BSubnetNode
  extends BSimple
{
  public static BSubnetNode make(int subnet, int node) { return new BSubnetNode(subnet, node); }

  public static BSubnetNode make(String s)
  {
    String[] p = s.trim().split("/");
    return make(Integer.parseInt(p[0]), Integer.parseInt(p[1]));
  }

  private BSubnetNode(int subnet, int node) { this.subnet = subnet; this.node = node; }

  public int getSubnet() { return subnet; }
  public int getNode() { return node; }

  public boolean equals(Object o) { return o instanceof BSubnetNode && ((BSubnetNode)o).subnet == subnet && ((BSubnetNode)o).node == node; }
  public String toString() { return subnet + "/" + node; }
  public void encode(DataOutput out) throws IOException { out.writeUTF(toString()); }
  public BObject decode(DataInput in) throws IOException { return make(in.readUTF()); }
  public String encodeToString() { return toString(); }
  public BObject decodeFromString(String s) { return make(s); }

  public static final BSubnetNode DEFAULT = new BSubnetNode(0, 0);

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSubnetNode.class);

  private final int subnet, node;
}
