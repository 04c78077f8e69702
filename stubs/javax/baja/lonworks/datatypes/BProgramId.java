/*
 * Stand-in for the LON driver's program id: the eight bytes that name a device's application, as
 * sixteen hex digits; the manufacturer id is the 20 bits after the format nibble.
 */
package javax.baja.lonworks.datatypes;

import java.io.*;

import javax.baja.sys.*;

public final class BProgramId
  extends BSimple
{
  public static BProgramId make(String hex) { return new BProgramId(Hex.norm(hex, 8)); }

  public static BProgramId make(byte[] b)
  {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < 8; i++) sb.append(String.format("%02X", b[i] & 0xff));
    return make(sb.toString());
  }

  private BProgramId(String hex) { this.hex = hex; }

  public Integer getMfgId() { return Integer.parseInt(hex.substring(1, 6), 16); }
  public boolean isZero() { return hex.equals(DEFAULT.hex); }

  public boolean equals(Object o) { return o instanceof BProgramId && ((BProgramId)o).hex.equals(hex); }
  public String toString() { return hex; }
  public void encode(DataOutput out) throws IOException { out.writeUTF(hex); }
  public BObject decode(DataInput in) throws IOException { return make(in.readUTF()); }
  public String encodeToString() { return hex; }
  public BObject decodeFromString(String s) { return make(s); }

  public static final BProgramId DEFAULT = new BProgramId("0000000000000000");

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BProgramId.class);

  private final String hex;
}
