/*
 * Holds the two baud rates, 300 and 2400, offered for the Xbus as a frozen Niagara enum in which
 * each ordinal is the rate it names.
 */
package com.tridium.andoverAC256.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * This enum describes the baud rate for the Xbus.
 *
 */
public final class BAndoverXBusSpeedEnum extends BFrozenEnum
{

   private BAndoverXBusSpeedEnum(int ordinal)
   {
      super(ordinal);
   }

   public static BAndoverXBusSpeedEnum make(int ordinal)
   {
      // make(2400) returns baud2400, while make(0) or make(1) match no constant, since 0 and 1 are
      // not rates.
      return (BAndoverXBusSpeedEnum) baud300.getRange().get(ordinal, false);
   }

   public static BAndoverXBusSpeedEnum make(String tag)
   {
      return (BAndoverXBusSpeedEnum) baud300.getRange().get(tag);
   }

   public Type getType()
   {
      return TYPE;
   }

   public static final Type TYPE = Sys.loadType(BAndoverXBusSpeedEnum.class);

   public static final int BAUD_300 = 300;
   public static final int BAUD_2400 = 2400;

   public static final BAndoverXBusSpeedEnum baud300 = new BAndoverXBusSpeedEnum(BAUD_300);
   public static final BAndoverXBusSpeedEnum baud2400 = new BAndoverXBusSpeedEnum(BAUD_2400);

}
