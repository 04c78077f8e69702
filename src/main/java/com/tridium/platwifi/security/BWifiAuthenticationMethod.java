/*
 * Lists the authentication methods as a frozen Baja enum with contiguous ordinals 0 to 4. It
 * offers factories by ordinal or tag. BWifiSecurityPolicy.toSecurityPolicyEnum checks for open,
 * and BWifiWEPSettings limits its authentication property's range to open alone.
 */
package com.tridium.platwifi.security;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BWifiAuthenticationMethod is a Wifi Authentication Method frozen enum
 * used by the Wifi Security Settings classes to specify the authentication 
 * type when setting up a wireless network.
 */
public final class BWifiAuthenticationMethod extends BFrozenEnum
{

  /**
   * UNKNOWN is 0 and is also the DEFAULT, so a fresh or unset value reads as unknown rather than
   * open.
   */
  public static final int UNKNOWN = 0;
  public static final int OPEN = 1;
  public static final int SHARED = 2;
  public static final int LEAP = 3;
  public static final int AUTO = 4;

  public static final BWifiAuthenticationMethod unknown = new BWifiAuthenticationMethod(UNKNOWN);
  public static final BWifiAuthenticationMethod open = new BWifiAuthenticationMethod(OPEN);
  public static final BWifiAuthenticationMethod shared = new BWifiAuthenticationMethod(SHARED);
  public static final BWifiAuthenticationMethod leap = new BWifiAuthenticationMethod(LEAP);
  public static final BWifiAuthenticationMethod auto = new BWifiAuthenticationMethod(AUTO);

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWifiAuthenticationMethod.class);

  public static BWifiAuthenticationMethod make(int ordinal)
  {
    // unknown serves only to reach the enum's range; lookup is by ordinal.
    return (BWifiAuthenticationMethod)unknown.getRange().get(ordinal, false);
  }

  public static BWifiAuthenticationMethod make(String tag)
  {
    return (BWifiAuthenticationMethod)unknown.getRange().get(tag);
  }

  private BWifiAuthenticationMethod(int ordinal) {super(ordinal);}

  /**
   * Must follow unknown's declaration, or static initialization would leave it null.
   */
  public static final BWifiAuthenticationMethod DEFAULT = unknown;
}
