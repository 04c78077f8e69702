package javax.baja.retention;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A retention policy that applies to retainables of the types it lists.
 */
public interface BISimpleRetentionPolicy
{
  Type[] getApplicableRetainableTypes();

  Type TYPE = Sys.loadType(BISimpleRetentionPolicy.class);
}
