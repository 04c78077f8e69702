/* Stand-in for the host's absolute time: milliseconds since the epoch, calendar fields in the local zone. */
package javax.baja.sys;

import java.io.*;
import java.time.*;

public final class BAbsTime
  extends BSimple
  implements Comparable<BAbsTime>
{
  public static BAbsTime now() { return new BAbsTime(System.currentTimeMillis()); }
  public static BAbsTime make(long millis) { return millis == 0 ? NULL : new BAbsTime(millis); }

  private BAbsTime(long ms) { this.ms = ms; }

  private ZonedDateTime zoned() { return Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault()); }

  public long getMillis() { return ms; }
  public boolean isNull() { return ms == 0; }
  public int getYear() { return zoned().getYear(); }
  public BMonth getMonth() { return BMonth.make(zoned().getMonthValue() - 1); }
  public int getDay() { return zoned().getDayOfMonth(); }
  public int getDayOfYear() { return zoned().getDayOfYear(); }
  public BWeekday getWeekday() { return BWeekday.make(zoned().getDayOfWeek().getValue() % 7); }
  public int getHour() { return zoned().getHour(); }
  public int getMinute() { return zoned().getMinute(); }
  public int getSecond() { return zoned().getSecond(); }

  public boolean isAfter(BAbsTime t) { return ms > t.ms; }

  public int compareTo(BAbsTime o) { return Long.compare(ms, o.ms); }
  public boolean equals(Object o) { return o instanceof BAbsTime && ms == ((BAbsTime)o).ms; }
  public int hashCode() { return Long.hashCode(ms); }

  public void encode(DataOutput out) throws IOException { out.writeLong(ms); }
  public BObject decode(DataInput in) throws IOException { return make(in.readLong()); }
  /**
   * The text comes from OffsetDateTime.toString, which drops zero seconds and milliseconds, so
   * 10:15:00.000 is written as 10:15. Baja's encoding always writes seconds and milliseconds.
   */
  public String encodeToString() { return ms == 0 ? "null" : zoned().toOffsetDateTime().toString(); }
  public BObject decodeFromString(String s)
  {
    return s.equals("null") ? NULL : make(OffsetDateTime.parse(s).toInstant().toEpochMilli());
  }

  public static final BAbsTime NULL = new BAbsTime(0);
  public static final BAbsTime DEFAULT = NULL;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAbsTime.class);

  private final long ms;
}
