package javax.baja.retention;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A retention policy that applies within the domains of the types it lists, such as per device.
 */
public interface BIDomainRetentionPolicy
{
  Type[] getApplicableDomainTypes();

  Type TYPE = Sys.loadType(BIDomainRetentionPolicy.class);
}
