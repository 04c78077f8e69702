/*
 * Defines an immutable retention policy that applies within each BDevice domain. It holds separate
 * limits for successful and unsuccessful records. Equality, hashing and the comma-separated string
 * form all derive from the two limits, and the base class writes that string form when the policy
 * is serialized.
 */
package javax.baja.batchJob.retention;

import javax.baja.driver.BDevice;
import javax.baja.retention.BIDomainRetentionPolicy;
import javax.baja.retention.BRetentionPolicy;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BKeepNPerDeviceRetentionPolicy keeps, for each device, the records of its last successful and its
 * last unsuccessful executions, up to a limit for each.
 */
public final class BKeepNPerDeviceRetentionPolicy
  extends BRetentionPolicy
  implements BIDomainRetentionPolicy
{
  public BKeepNPerDeviceRetentionPolicy(int successfulRetentionLimit, int unsuccessfulRetentionLimit)
  {
    this.successfulRetentionLimit = successfulRetentionLimit;
    this.unsuccessfulRetentionLimit = unsuccessfulRetentionLimit;
  }

  /**
   * The default keeps the last ten successful and the last ten unsuccessful records of a device.
   */
  public static final BKeepNPerDeviceRetentionPolicy DEFAULT = new BKeepNPerDeviceRetentionPolicy(10, 10);

  public int getSuccessfulRetentionLimit()
  {
    return successfulRetentionLimit;
  }

  public int getUnsuccessfulRetentionLimit()
  {
    return unsuccessfulRetentionLimit;
  }

  @Override
  public Type[] getApplicableDomainTypes()
  {
    // Listing BDevice makes the limits count per device rather than across the whole station.
    return new Type[] { BDevice.TYPE };
  }

  @Override
  public boolean equals(Object o)
  {
    if (!(o instanceof BKeepNPerDeviceRetentionPolicy))
    {
      return false;
    }
    BKeepNPerDeviceRetentionPolicy p = (BKeepNPerDeviceRetentionPolicy)o;
    return p.successfulRetentionLimit == successfulRetentionLimit && p.unsuccessfulRetentionLimit == unsuccessfulRetentionLimit;
  }

  @Override
  public int hashCode()
  {
    // The hash is the successful limit times 31 plus the unsuccessful limit. For the DEFAULT
    // policy, 10 * 31 + 10 gives 320, and swapping the two limits normally gives a different hash.
    return successfulRetentionLimit * 31 + unsuccessfulRetentionLimit;
  }

  @Override
  public String encodeToString()
  {
    // The successful limit is written first. The DEFAULT policy encodes as "10,10".
    return successfulRetentionLimit + "," + unsuccessfulRetentionLimit;
  }

  @Override
  public BObject decodeFromString(String s)
  {
    String[] parts = s.split(",");
    // The parts are read back in the same order they were written. Fewer than two parts throws
    // ArrayIndexOutOfBoundsException, and a part that is not a number throws
    // NumberFormatException.
    return new BKeepNPerDeviceRetentionPolicy(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]));
  }

  private final int successfulRetentionLimit;
  private final int unsuccessfulRetentionLimit;

  @Override
  public Type getType()
  {
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BKeepNPerDeviceRetentionPolicy.class);
}
