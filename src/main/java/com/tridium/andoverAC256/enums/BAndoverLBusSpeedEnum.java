/*
 * Holds the two baud rates, 300 and 19200, selectable for the L1 and L2 bus as a frozen Niagara
 * enum whose ordinals are the rates.
 */
package com.tridium.andoverAC256.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * This enum describes the baud rate for the L1 and L2 bus.
 *
 */
public final class BAndoverLBusSpeedEnum extends BFrozenEnum
{

   private BAndoverLBusSpeedEnum(int ordinal)
   {
      super(ordinal);
   }

   public static BAndoverLBusSpeedEnum make(int ordinal)
   {
      // make(19200) returns baud19200, but make(1) finds no constant, since the ordinals are rates
      // rather than positions.
      return (BAndoverLBusSpeedEnum) baud300.getRange().get(ordinal, false);
   }

   public static BAndoverLBusSpeedEnum make(String tag)
   {
      return (BAndoverLBusSpeedEnum) baud300.getRange().get(tag);
   }

   public Type getType()
   {
      return TYPE;
   }

   public static final Type TYPE = Sys.loadType(BAndoverLBusSpeedEnum.class);

   public static final int BAUD_300 = 300;
   public static final int BAUD_19200 = 19200;

   /**
    * baud300 also serves as the handle for reaching the range in both make methods.
    */
   public static final BAndoverLBusSpeedEnum baud300 = new BAndoverLBusSpeedEnum(BAUD_300);
   public static final BAndoverLBusSpeedEnum baud19200 = new BAndoverLBusSpeedEnum(BAUD_19200);

}
