package com.tridium.platwifi.security;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BWifiSecuritySettings is an abstract base class extended by the
 * BWifiWEPSettings, BWifiWPAPSKSettings, and BWifiWPA2PSKSettings
 *
 * Also, BWifiSecuritySettings contains a static make method that is
 * used to create the necessary BWifiSecuritySettings object given
 * a security policy
 */
public abstract class BWifiSecuritySettings extends BComponent
{
  /**
   *  Make the appropriate settings from security policy
   */
  public static BWifiSecuritySettings make(BWifiSecurityPolicy policy)
  {
    // policy must be non-null. Only WPA_PSK and WPA_2_PSK produce settings; none, wep, wpa, wpa_2,
    // the mixed PSK policy and unsupported all return null, so callers must check the result.
    switch(policy.getOrdinal())
    {
    case BWifiSecurityPolicy.WPA_PSK:
      return new BWifiWPAPSKSettings();

    case BWifiSecurityPolicy.WPA_2_PSK:
      return new BWifiWPA2PSKSettings();

    default:
      return null;
    }
  }

  /**
   * The constructor is protected, so only subclasses create instances.
   */
  protected BWifiSecuritySettings() {}

  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWifiSecuritySettings.class);
}
