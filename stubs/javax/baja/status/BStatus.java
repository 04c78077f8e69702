/* Stand-in for the host's status: a set of bits (ok is none of them). */
package javax.baja.status;

import java.io.*;

import javax.baja.sys.*;

public final class BStatus
  extends BSimple
{
  public static final int DISABLED = 0x01;
  public static final int FAULT = 0x02;
  public static final int DOWN = 0x04;
  /**
   * Unlike the host's BStatus, this stub defines no ALARM (0x08) or UNACKED_ALARM (0x80) constant
   * and no isAlarm or isUnackedAlarm test, though toString still names those two bits.
   */
  public static final int STALE = 0x10;
  public static final int OVERRIDDEN = 0x20;
  public static final int NULL = 0x40;

  public static final BStatus ok = new BStatus(0);
  public static final BStatus fault = new BStatus(FAULT);
  public static final BStatus down = new BStatus(DOWN);
  public static final BStatus stale = new BStatus(STALE);
  public static final BStatus nullStatus = new BStatus(NULL);
  public static final BStatus DEFAULT = ok;

  public static BStatus make(int bits) { return bits == 0 ? ok : new BStatus(bits); }
  public static BStatus make(BStatus s, int bits, boolean set) { return make(set ? s.bits | bits : s.bits & ~bits); }
  private BStatus(int bits) { this.bits = bits; }

  public boolean isOk() { return bits == 0; }
  public boolean isDisabled() { return (bits & DISABLED) != 0; }
  public boolean isFault() { return (bits & FAULT) != 0; }
  public boolean isDown() { return (bits & DOWN) != 0; }
  public boolean isStale() { return (bits & STALE) != 0; }
  public boolean isOverridden() { return (bits & OVERRIDDEN) != 0; }
  public boolean isNull() { return (bits & NULL) != 0; }

  /** The tag of one status bit, as toString names it; getEmptyTag is the tag of no bits. */
  public String getTag(int bit) { return make(bit).toString().replaceAll("[{}]", ""); }
  public String getEmptyTag() { return "ok"; }

  public boolean equals(Object o) { return o instanceof BStatus && ((BStatus)o).bits == bits; }
  public int hashCode() { return bits; }

  public void encode(DataOutput out) throws IOException { out.writeInt(bits); }
  public BObject decode(DataInput in) throws IOException { return make(in.readInt()); }
  public String encodeToString() { return Integer.toHexString(bits); }
  public BObject decodeFromString(String s) { return make(Integer.parseInt(s, 16)); }

  public String toString()
  {
    if (bits == 0) return "{ok}";
    StringBuilder sb = new StringBuilder("{");
    String[] names = { "disabled", "fault", "down", "alarm", "stale", "overridden", "null", "unackedAlarm" };
    for (int i = 0; i < names.length; i++) if ((bits & (1 << i)) != 0) sb.append(sb.length() > 1 ? "," : "").append(names[i]);
    return sb.append('}').toString();
  }

  public String flagsToString(javax.baja.sys.Context cx) { return toString(); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BStatus.class);

  private final int bits;
}
