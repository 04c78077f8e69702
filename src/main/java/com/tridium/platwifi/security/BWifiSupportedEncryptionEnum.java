/*
 * Lists the encryption choices offered when forming a WPA network as a frozen Baja enum with
 * bit-valued ordinals. It converts to and from cipher strings, mirroring BWifiEncryptionMethod but
 * without none or the WEP entries. The default is tkip.
 */
package com.tridium.platwifi.security;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BWifiSupportedEncryptionEnum is a frozen enum used to set the supported
 * encryption when forming a wireless network using WPA
 */
public final class BWifiSupportedEncryptionEnum extends BFrozenEnum
{
  public static final int TKIP = 2;
  public static final int CCMP = 4;
  /**
   * 6 is CCMP 4 OR TKIP 2.
   */
  public static final int CCMP_TKIP = 6;

  public static final BWifiSupportedEncryptionEnum tkip = new BWifiSupportedEncryptionEnum(TKIP);
  public static final BWifiSupportedEncryptionEnum ccmp = new BWifiSupportedEncryptionEnum(CCMP);
  public static final BWifiSupportedEncryptionEnum ccmpTkip = new BWifiSupportedEncryptionEnum(CCMP_TKIP);

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWifiSupportedEncryptionEnum.class);

  public static BWifiSupportedEncryptionEnum make(int ordinal)
  {
    // tkip is used only to reach the enum's range.
    return (BWifiSupportedEncryptionEnum)tkip.getRange().get(ordinal, false);
  }

  public static BWifiSupportedEncryptionEnum make(String tag)
  {
    return (BWifiSupportedEncryptionEnum)tkip.getRange().get(tag);
  }

  private BWifiSupportedEncryptionEnum(int ordinal) {super(ordinal);}

  /**
   * Declared after tkip so that it is already initialized.
   */
  public static final BWifiSupportedEncryptionEnum DEFAULT = tkip;

  public static String getEncryptionString(BWifiSupportedEncryptionEnum m)
  {
    // With only three instances, the final branch covers ccmpTkip. Passing null throws
    // NullPointerException when getOrdinal is called.
    if(m.getOrdinal() == CCMP)
      return "CCMP";
    else if(m.getOrdinal() == TKIP)
      return "TKIP";
    else //ordinal is CCMP_TKIP
      return "CCMP TKIP";
  }


  /**
   * Maps a pairwise cipher string to a supported encryption;
   * unrecognized strings map to ccmpTkip.
   */
  public static BWifiSupportedEncryptionEnum toEncryptionMethodEnum(String pairwise)
  {
    // Accepts either word order for the pair, matched exactly and case-sensitively. The strings
    // from getEncryptionString round-trip to the same instance, for example "CCMP" back to ccmp.
    if (pairwise.equals("CCMP TKIP") || pairwise.equals("TKIP CCMP"))
      return ccmpTkip;
    else if (pairwise.equals("CCMP"))
      return ccmp;
    else if (pairwise.equals("TKIP"))
      return tkip;
    // Any other text, such as "WEP" or "", becomes ccmpTkip.
    return ccmpTkip;

  }

}
