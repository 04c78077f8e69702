package com.tridium.platwifi.security;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BWifiProtocol is a frozen enum used by the Wifi Security Settings classes to 
 * specify the WPA protocol being used when setting up a wireless network.
 */
public final class BWifiProtocol extends BFrozenEnum
{
  public static final int WPA = 1;
  public static final int RSN = 2;
  /**
   * WPA | RSN = 1 | 2 = 3, so the combined value holds both bits.
   */
  public static final int WPA_RSN = 3;

  public static final BWifiProtocol wpa = new BWifiProtocol(WPA);
  public static final BWifiProtocol rsn = new BWifiProtocol(RSN);
  public static final BWifiProtocol wpa_rsn = new BWifiProtocol(WPA_RSN);

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWifiProtocol.class);

  public static BWifiProtocol make(int ordinal)
  {
    // Lookups use the range shared by all members. The wpa constant is only a handle to it and is
    // also DEFAULT.
    return (BWifiProtocol)wpa.getRange().get(ordinal, false);
  }

  public static BWifiProtocol make(String tag)
  {
    return (BWifiProtocol)wpa.getRange().get(tag);
  }

  private BWifiProtocol(int ordinal) {super(ordinal);}

  public static final BWifiProtocol DEFAULT = wpa;
}
