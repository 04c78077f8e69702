/*
 * Defines a policy with no settings that applies to any BIRetainable. It encodes to a fixed word
 * and decodes to its shared DEFAULT instance.
 */
package javax.baja.retention;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BPermanentRetentionPolicy keeps every record; it has nothing to configure.
 */
public final class BPermanentRetentionPolicy
  extends BRetentionPolicy
  implements BISimpleRetentionPolicy
{
  public static final BPermanentRetentionPolicy DEFAULT = new BPermanentRetentionPolicy();

  @Override
  public Type[] getApplicableRetainableTypes()
  {
    return new Type[] { BIRetainable.TYPE };
  }

  @Override
  public String encodeToString()
  {
    return "permanent";
  }

  @Override
  public BObject decodeFromString(String s)
  {
    // The input string is ignored, so any text decodes to the shared DEFAULT instance.
    return DEFAULT;
  }

  @Override
  public Type getType()
  {
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BPermanentRetentionPolicy.class);
}
