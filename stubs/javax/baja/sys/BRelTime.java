/* Stand-in for the host's relative time (a duration in milliseconds). */
package javax.baja.sys;

import java.io.*;

public final class BRelTime
  extends BSimple
  implements Comparable<BRelTime>
{
  public static BRelTime make(long millis) { return new BRelTime(millis); }
  public static BRelTime makeSeconds(int s) { return make(s * 1000L); }
  public static BRelTime makeMinutes(int m) { return make(m * 60000L); }
  public static BRelTime makeHours(int h) { return make(h * 3600000L); }
  public static BRelTime makeDays(int d) { return make(d * 86400000L); }
  private BRelTime(long ms) { this.ms = ms; }

  public long getMillis() { return ms; }

  public int compareTo(BRelTime o) { return Long.compare(ms, o.ms); }
  public boolean equals(Object o) { return o instanceof BRelTime && ms == ((BRelTime)o).ms; }
  public int hashCode() { return Long.hashCode(ms); }

  public void encode(DataOutput out) throws IOException { out.writeLong(ms); }
  public BObject decode(DataInput in) throws IOException { return make(in.readLong()); }
  public String encodeToString() { return String.valueOf(ms); }
  public BObject decodeFromString(String s) { return make(Long.parseLong(s)); }

  public static final BRelTime DEFAULT = new BRelTime(0);
  public static final BRelTime SECOND = new BRelTime(1000);
  public static final BRelTime MINUTE = new BRelTime(60000);

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BRelTime.class);

  private final long ms;
}
