/*
 * Lists key management choices for joining a network as a frozen Baja enum with bit-valued
 * ordinals. It adds NONE and IEEE_8021X to the set in BHapdKeyManagementEnum, and factories map an
 * ordinal or tag back to the instances.
 */
package com.tridium.platwifi.security;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BWifiKeyManagementEnum is a frozen enum
 * used by the Wifi Security Settings classes to specify the keyManagement
 * parameter used when setting up a wireless network.
 */
public final class BWifiKeyManagementEnum extends BFrozenEnum
{

  public static final int NONE = 1;
  public static final int WPA_PSK = 2;
  public static final int WPA_EAP = 4;
  /**
   * 6 is WPA_PSK 2 OR WPA_EAP 4.
   */
  public static final int WPA_PSK_WPA_EAP = 6;
  /**
   * 8 is its own bit, so it is not part of the 6 combination.
   */
  public static final int IEEE_8021X = 8;

  public static final BWifiKeyManagementEnum none = new BWifiKeyManagementEnum(NONE);
  public static final BWifiKeyManagementEnum wpaPsk = new BWifiKeyManagementEnum(WPA_PSK);
  public static final BWifiKeyManagementEnum wpaEap = new BWifiKeyManagementEnum(WPA_EAP);
  public static final BWifiKeyManagementEnum wpaPsk_wpaEap = new BWifiKeyManagementEnum(WPA_PSK_WPA_EAP);
  public static final BWifiKeyManagementEnum ieee8021x = new BWifiKeyManagementEnum(IEEE_8021X);

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWifiKeyManagementEnum.class);

  public static BWifiKeyManagementEnum make(int ordinal)
  {
    // none is used only to reach the enum's range.
    return (BWifiKeyManagementEnum)none.getRange().get(ordinal, false);
  }

  public static BWifiKeyManagementEnum make(String tag)
  {
    return (BWifiKeyManagementEnum)none.getRange().get(tag);
  }

  private BWifiKeyManagementEnum(int ordinal) { super(ordinal); }

  /**
   * none, ordinal 1, is the default, declared after none so that it is initialized.
   */
  public static final BWifiKeyManagementEnum DEFAULT = none;

}
