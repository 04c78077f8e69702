/* Stand-in for the host's blob: an immutable array of bytes. */
package javax.baja.sys;

import java.io.*;
import java.util.*;

public final class BBlob
  extends BSimple
{
  public static BBlob make(byte[] bytes) { return new BBlob(bytes.clone()); }
  private BBlob(byte[] bytes) { this.bytes = bytes; }

  public int size() { return bytes.length; }
  public byte[] copyBytes() { return bytes.clone(); }

  public boolean equals(Object o) { return o instanceof BBlob && Arrays.equals(bytes, ((BBlob)o).bytes); }
  public int hashCode() { return Arrays.hashCode(bytes); }

  public void encode(DataOutput out) throws IOException { out.writeInt(bytes.length); out.write(bytes); }
  public BObject decode(DataInput in) throws IOException { byte[] b = new byte[in.readInt()]; in.readFully(b); return new BBlob(b); }
  public String encodeToString() { return Base64.getEncoder().encodeToString(bytes); }
  public BObject decodeFromString(String s) { return new BBlob(Base64.getDecoder().decode(s)); }

  public static final BBlob DEFAULT = new BBlob(new byte[0]);

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBlob.class);

  private final byte[] bytes;
}
