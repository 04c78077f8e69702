/*
 * Lists EAP methods as a frozen Baja enum whose ordinals, apart from UNKNOWN 0, are distinct
 * powers of two from 1 to 1024. Each method therefore occupies its own bit, and a set of methods
 * can be held as one int by OR-ing ordinals. Only single-bit instances are declared, so make
 * resolves individual methods, not combined values.
 */
package com.tridium.platwifi.security;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BWifiEAPMethod is a Wifi EAP Method frozen enum
 * used by the Wifi Security Settings classes to specify the EAP Method
 * when setting up a wireless network.  
 */
public final class BWifiEAPMethod extends BFrozenEnum
{

  /**
   * 0 has no bit set, so it is the value that names no method.
   */
  public static final int UNKNOWN = 0;
  public static final int TLS  = 1;
  public static final int PEAP = 2;
  public static final int TTLS = 4;
  public static final int MD_5  = 8;
  public static final int LEAP  = 16;
  public static final int MSCHAPV_2 = 32;
  public static final int GTC = 64;
  public static final int OTP = 128;
  public static final int PSK = 256;
  public static final int PAX = 512;
  /**
   * 1024 is bit 10, the highest; the twelve constants span ordinals 0 through 1024.
   */
  public static final int FAST = 1024;

  public static final BWifiEAPMethod unknown = new BWifiEAPMethod(UNKNOWN);
  public static final BWifiEAPMethod tls = new BWifiEAPMethod(TLS);
  public static final BWifiEAPMethod peap = new BWifiEAPMethod(PEAP);
  public static final BWifiEAPMethod ttls = new BWifiEAPMethod(TTLS);
  public static final BWifiEAPMethod md5 = new BWifiEAPMethod(MD_5);
  public static final BWifiEAPMethod leap = new BWifiEAPMethod(LEAP);
  public static final BWifiEAPMethod mschapv2 = new BWifiEAPMethod(MSCHAPV_2);
  public static final BWifiEAPMethod gtc = new BWifiEAPMethod(GTC);
  public static final BWifiEAPMethod otp = new BWifiEAPMethod(OTP);
  public static final BWifiEAPMethod psk = new BWifiEAPMethod(PSK);
  public static final BWifiEAPMethod pax = new BWifiEAPMethod(PAX);
  public static final BWifiEAPMethod fast = new BWifiEAPMethod(FAST);

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWifiEAPMethod.class);

  public static BWifiEAPMethod make(int ordinal)
  {
    // unknown is used only to reach the enum's range.
    return (BWifiEAPMethod)unknown.getRange().get(ordinal, false);
  }

  public static BWifiEAPMethod make(String tag)
  {
    return (BWifiEAPMethod)unknown.getRange().get(tag);
  }

  private BWifiEAPMethod(int ordinal) {super(ordinal);}

  /**
   * Declared last so that unknown is already initialized when it is read.
   */
  public static final BWifiEAPMethod DEFAULT = unknown;
}
