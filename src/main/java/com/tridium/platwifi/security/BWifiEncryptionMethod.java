/*
 * Lists pairwise encryption methods as a frozen Baja enum with bit-valued ordinals, and converts
 * between these instances and cipher strings such as "CCMP TKIP". The two static converters are
 * not exact inverses: both fall back to the combined CCMP and TKIP value for anything they do not
 * name.
 */
package com.tridium.platwifi.security;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BWifiEncryptionMethod is a Wifi Encryption Method frozen enum
 * used by the Wifi Security Settings classes to specify the encryption
 * method when setting up a wireless network.
 */
public final class BWifiEncryptionMethod extends BFrozenEnum
{

  public static final int NONE = 1;
  public static final int TKIP = 2;
  public static final int CCMP = 4;
  /**
   * 6 is CCMP 4 OR TKIP 2.
   */
  public static final int CCMP_TKIP = 6;
  public static final int WEP_104 = 8;
  public static final int WEP_40 = 16;
  /**
   * 30 is TKIP 2 + CCMP 4 + WEP_104 8 + WEP_40 16. NONE 1 is left out of the sum.
   */
  public static final int CCMP_TKIP_WEP_104WEP_40 = 30;

  public static final BWifiEncryptionMethod none = new BWifiEncryptionMethod(NONE);
  public static final BWifiEncryptionMethod tkip = new BWifiEncryptionMethod(TKIP);
  public static final BWifiEncryptionMethod ccmp = new BWifiEncryptionMethod(CCMP);
  public static final BWifiEncryptionMethod ccmpTkip = new BWifiEncryptionMethod(CCMP_TKIP);
  public static final BWifiEncryptionMethod wep104 = new BWifiEncryptionMethod(WEP_104);
  public static final BWifiEncryptionMethod wep40 = new BWifiEncryptionMethod(WEP_40);
  public static final BWifiEncryptionMethod ccmpTkipWep104Wep40 = new BWifiEncryptionMethod(CCMP_TKIP_WEP_104WEP_40);

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWifiEncryptionMethod.class);

  public static BWifiEncryptionMethod make(int ordinal)
  {
    // none is used only to reach the enum's range for the ordinal lookup.
    return (BWifiEncryptionMethod)none.getRange().get(ordinal, false);
  }

  public static BWifiEncryptionMethod make(String tag)
  {
    return (BWifiEncryptionMethod)none.getRange().get(tag);
  }

  private BWifiEncryptionMethod(int ordinal) {super(ordinal);}

  public static final BWifiEncryptionMethod DEFAULT = none;


  public static String getProtoString(BWifiEncryptionMethod m)
  {
    // Only CCMP and TKIP get their own text; every other instance, including none, wep40 and
    // ccmpTkip, yields "CCMP TKIP". For example, wep104 (8) returns "CCMP TKIP".
    if(m.getOrdinal() == BWifiEncryptionMethod.CCMP)
      return "CCMP";
    else if(m.getOrdinal() == BWifiEncryptionMethod.TKIP)
      return "TKIP";
    else //any other ordinal
      return "CCMP TKIP";
  }


  /**
   * Maps a pairwise cipher string to an encryption method;
   * unrecognized strings map to ccmpTkip.
   */
  public static BWifiEncryptionMethod toEncryptionMethodEnum(String pairwise)
  {
    // Both word orders are accepted, so "TKIP CCMP" also maps to ccmpTkip. Matching is exact and
    // case-sensitive, and a null argument throws NullPointerException.
    if (pairwise.equals("CCMP TKIP") || pairwise.equals("TKIP CCMP"))
      return BWifiEncryptionMethod.ccmpTkip;
    else if (pairwise.equals("CCMP"))
      return BWifiEncryptionMethod.ccmp;
    else if (pairwise.equals("TKIP"))
      return BWifiEncryptionMethod.tkip;
    // Reached for any other text, such as "ccmp" or "", giving the same result as the combined
    // case.
    return BWifiEncryptionMethod.ccmpTkip;
  }

}
