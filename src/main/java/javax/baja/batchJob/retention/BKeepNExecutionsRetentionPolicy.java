/*
 * Defines an immutable, count-based retention policy that applies to any BIRetainable. Its two
 * fields drive equality, hashing and a comma-separated string form, and the base class writes that
 * string form when the policy is serialized.
 */
package javax.baja.batchJob.retention;

import javax.baja.retention.BIRetainable;
import javax.baja.retention.BISimpleRetentionPolicy;
import javax.baja.retention.BRetentionPolicy;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BKeepNExecutionsRetentionPolicy keeps the records of the last numberToRetain executions, or of the
 * last numberToRetain successful ones when countOnlySuccessful is set.
 */
public final class BKeepNExecutionsRetentionPolicy
  extends BRetentionPolicy
  implements BISimpleRetentionPolicy
{
  /**
   * Both values are stored exactly as given, with no range check.
   */
  public BKeepNExecutionsRetentionPolicy(int numberToRetain, boolean countOnlySuccessful)
  {
    this.numberToRetain = numberToRetain;
    this.countOnlySuccessful = countOnlySuccessful;
  }

  /**
   * The default keeps the last ten executions, whatever their outcome.
   */
  public static final BKeepNExecutionsRetentionPolicy DEFAULT = new BKeepNExecutionsRetentionPolicy(10, false);

  public int getNumberToRetain()
  {
    return numberToRetain;
  }

  public boolean getCountOnlySuccessful()
  {
    return countOnlySuccessful;
  }

  @Override
  public Type[] getApplicableRetainableTypes()
  {
    return new Type[] { BIRetainable.TYPE };
  }

  @Override
  public boolean equals(Object o)
  {
    if (!(o instanceof BKeepNExecutionsRetentionPolicy))
    {
      return false;
    }
    BKeepNExecutionsRetentionPolicy p = (BKeepNExecutionsRetentionPolicy)o;
    return p.numberToRetain == numberToRetain && p.countOnlySuccessful == countOnlySuccessful;
  }

  @Override
  public int hashCode()
  {
    // Doubling the count and adding the flag gives each pair its own hash. For example, (10,
    // false) hashes to 20 and (10, true) hashes to 21.
    return numberToRetain * 2 + (countOnlySuccessful ? 1 : 0);
  }

  @Override
  public String encodeToString()
  {
    // The DEFAULT policy encodes as "10,false".
    return numberToRetain + "," + countOnlySuccessful;
  }

  @Override
  public BObject decodeFromString(String s)
  {
    String[] parts = s.split(",");
    // Decoding needs at least two comma-separated parts. A bad count throws NumberFormatException,
    // and any flag text other than "true" (case aside) reads as false.
    return new BKeepNExecutionsRetentionPolicy(Integer.parseInt(parts[0]), Boolean.parseBoolean(parts[1]));
  }

  private final int numberToRetain;
  private final boolean countOnlySuccessful;

  @Override
  public Type getType()
  {
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BKeepNExecutionsRetentionPolicy.class);
}
