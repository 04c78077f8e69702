/*
 * Defines the three key management choices as a frozen Baja enum, with factories that turn an
 * ordinal or a tag back into one of the static instances. The ordinals are bit values, and the
 * combined entry is the sum of the two single ones. Unlike BWifiKeyManagementEnum, it has no NONE
 * or IEEE_8021X entry.
 */
package com.tridium.platwifi.security;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BHapdKeyManagementEnum is the frozen enum used to specify the keyManagement
 * parameter used by Hostapd, a 802.11 Access point daemon.
 */
public final class BHapdKeyManagementEnum extends BFrozenEnum
{ 
  public static final int WPA_PSK = 2;
  public static final int WPA_EAP = 4;
  /**
   * 6 is WPA_PSK 2 OR WPA_EAP 4, so either bit can be tested with a mask.
   */
  public static final int WPA_PSK_WPA_EAP = 6;

  public static final BHapdKeyManagementEnum wpaPsk = new BHapdKeyManagementEnum(WPA_PSK);
  public static final BHapdKeyManagementEnum wpaEap = new BHapdKeyManagementEnum(WPA_EAP);
  public static final BHapdKeyManagementEnum wpaPsk_wpaEap = new BHapdKeyManagementEnum(WPA_PSK_WPA_EAP);

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHapdKeyManagementEnum.class);

  public static BHapdKeyManagementEnum make(int ordinal)
  {
    // wpaPsk is used only to reach the enum's range; the instance is then looked up by ordinal.
    return (BHapdKeyManagementEnum)wpaPsk.getRange().get(ordinal, false);
  }

  public static BHapdKeyManagementEnum make(String tag)
  {
    return (BHapdKeyManagementEnum)wpaPsk.getRange().get(tag);
  }

  private BHapdKeyManagementEnum(int ordinal) {
    super(ordinal);
  }

  /**
   * Declared after wpaPsk because static fields initialize in textual order. Placed earlier, it
   * would be null.
   */
  public static final BHapdKeyManagementEnum DEFAULT = wpaPsk;
}
