/*
 * Defines an immutable, age-based retention policy that applies to any BIRetainable. Equality,
 * hashing and the string form all delegate to the BRelTime period.
 */
package javax.baja.retention;

import java.io.IOException;

import javax.baja.sys.BObject;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BTimeSinceLastModified keeps a record for its retention period after the record was last modified.
 */
public final class BTimeSinceLastModified
  extends BRetentionPolicy
  implements BISimpleRetentionPolicy
{
  public BTimeSinceLastModified(BRelTime retentionPeriod)
  {
    this.retentionPeriod = retentionPeriod;
  }

  /**
   * The default keeps records for thirty days.
   */
  public static final BTimeSinceLastModified DEFAULT = new BTimeSinceLastModified(BRelTime.makeHours(30 * 24));

  public BRelTime getRetentionPeriod()
  {
    return retentionPeriod;
  }

  @Override
  public Type[] getApplicableRetainableTypes()
  {
    return new Type[] { BIRetainable.TYPE };
  }

  @Override
  public boolean equals(Object o)
  {
    // Two policies are equal exactly when their periods are equal.
    return o instanceof BTimeSinceLastModified && ((BTimeSinceLastModified)o).retentionPeriod.equals(retentionPeriod);
  }

  @Override
  public int hashCode()
  {
    return retentionPeriod.hashCode();
  }

  @Override
  public String encodeToString()
    throws IOException
  {
    // The string form is just the period's own BRelTime encoding, with no prefix.
    return retentionPeriod.encodeToString();
  }

  @Override
  public BObject decodeFromString(String s)
    throws IOException
  {
    // BRelTime.DEFAULT is used only as a decoder. Text that is not a valid BRelTime encoding fails
    // there.
    return new BTimeSinceLastModified((BRelTime)BRelTime.DEFAULT.decodeFromString(s));
  }

  private final BRelTime retentionPeriod;

  @Override
  public Type getType()
  {
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BTimeSinceLastModified.class);
}
