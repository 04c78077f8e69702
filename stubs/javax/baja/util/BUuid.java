/*
 * Stand-in for the host's UUID value. Its compact form is the 128 bits in a base-64 alphabet
 * whose last two characters are '*' and '$'.
 */
package javax.baja.util;

import java.io.*;
import java.math.BigInteger;
import java.util.UUID;

import javax.baja.sys.*;

public final class BUuid
  extends BSimple
{
  public static BUuid make() { return new BUuid(UUID.randomUUID()); }
  private BUuid(UUID u) { this.u = u; }

  private static final String DIGITS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz*$";

  public String toCompactString()
  {
    BigInteger n = new BigInteger(1, toBytes());
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < 22; i++) { sb.append(DIGITS.charAt(n.intValue() & 63)); n = n.shiftRight(6); }
    return sb.toString();
  }

  private byte[] toBytes()
  {
    return java.nio.ByteBuffer.allocate(16).putLong(u.getMostSignificantBits()).putLong(u.getLeastSignificantBits()).array();
  }

  public boolean equals(Object o) { return o instanceof BUuid && u.equals(((BUuid)o).u); }
  public int hashCode() { return u.hashCode(); }

  public void encode(DataOutput out) throws IOException { out.writeUTF(u.toString()); }
  public BObject decode(DataInput in) throws IOException { return new BUuid(UUID.fromString(in.readUTF())); }
  public String encodeToString() { return u.toString(); }
  public BObject decodeFromString(String s) { return new BUuid(UUID.fromString(s)); }

  public static final BUuid DEFAULT = new BUuid(new UUID(0, 0));

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BUuid.class);

  private final UUID u;
}
