/*
 * Lists wireless security policies as a frozen Baja enum with contiguous ordinals 0 to 7. It
 * derives a policy from a protocol string and an authentication method. Only open authentication
 * maps to a real policy, and only the PSK variants are ever returned; WEP, WPA and WPA_2 are never
 * produced by the converter.
 */
package com.tridium.platwifi.security;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BWifiSecurityPolicy is a frozen enum representing the standard Wifi
 * security encryptions for wireless networks.
 */
public final class BWifiSecurityPolicy extends BFrozenEnum
{
  /**
   * Ordinals run without gaps from NONE 0 to UNSUPPORTED 7. UNSUPPORTED is the one
   * toSecurityPolicyEnum returns for non-open authentication.
   */
  public static final int NONE = 0;
  public static final int WEP = 1;
  public static final int WPA = 2;
  public static final int WPA_PSK = 3;
  public static final int WPA_2 = 4;
  public static final int WPA_2_PSK = 5;
  public static final int WPAPSK_WPA_2PSK = 6;
  public static final int UNSUPPORTED = 7;

  public static final BWifiSecurityPolicy none = new BWifiSecurityPolicy(NONE);
  public static final BWifiSecurityPolicy wep = new BWifiSecurityPolicy(WEP);
  public static final BWifiSecurityPolicy wpa  = new BWifiSecurityPolicy(WPA);
  public static final BWifiSecurityPolicy wpa_psk  = new BWifiSecurityPolicy(WPA_PSK);
  public static final BWifiSecurityPolicy wpa_2  = new BWifiSecurityPolicy(WPA_2);
  public static final BWifiSecurityPolicy wpa_2_psk  = new BWifiSecurityPolicy(WPA_2_PSK);
  public static final BWifiSecurityPolicy wpapsk_wpa2psk  = new BWifiSecurityPolicy(WPAPSK_WPA_2PSK);
  public static final BWifiSecurityPolicy unsupported  = new BWifiSecurityPolicy(UNSUPPORTED);

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWifiSecurityPolicy.class);

  public static BWifiSecurityPolicy make(int ordinal)
  {
    // none is used only to reach the enum's range.
    return (BWifiSecurityPolicy)none.getRange().get(ordinal, false);
  }

  public static BWifiSecurityPolicy make(String tag)
  {
    return (BWifiSecurityPolicy)none.getRange().get(tag);
  }

  private BWifiSecurityPolicy(int ordinal) { super(ordinal); }

  public static final BWifiSecurityPolicy DEFAULT = none;

  /**
   * Converts a protocol string and authentication method to a wifi Security Policy enum.
   */
  public static BWifiSecurityPolicy toSecurityPolicyEnum(String polStr, BWifiAuthenticationMethod auth)
  {
    // Compares by reference against the open instance. Any other method, including unknown, shared
    // or auto, falls through to unsupported.
    if( auth == BWifiAuthenticationMethod.open )
    {
      // Exact, case-sensitive matches: "WPA RSN" gives wpapsk_wpa2psk, "WPA" gives wpa_psk, "RSN"
      // gives wpa_2_psk, and unmatched text such as "" falls back to wpapsk_wpa2psk. polStr is
      // read only in this branch.
      if (polStr.equals("WPA RSN") || polStr.equals("WPA WPA2"))
        return BWifiSecurityPolicy.wpapsk_wpa2psk;
      else if (polStr.equals("WPA"))
        return BWifiSecurityPolicy.wpa_psk;
      else if(polStr.equals("RSN") || polStr.equals("WPA2"))
        return BWifiSecurityPolicy.wpa_2_psk;
      else
        return BWifiSecurityPolicy.wpapsk_wpa2psk;
    }
    else //any other authentication method is not supported
    {
      // For example, ("WPA2", shared) gives unsupported without looking at the string.
      return BWifiSecurityPolicy.unsupported;
    }
  }
}
