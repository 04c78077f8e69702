/*
 * Defines the fixed set of baud rates offered for the Acnet bus as a frozen Niagara enum whose
 * ordinals are the rates themselves: 300, 1200 and 9600.
 */
package com.tridium.andoverAC256.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * This enum describes the baud rate for the Acnet bus.
 *
 */
public final class BAndoverAcnetSpeedEnum extends BFrozenEnum
{

   private BAndoverAcnetSpeedEnum(int ordinal)
   {
      super(ordinal);
   }

   public static BAndoverAcnetSpeedEnum make(int ordinal)
   {
      // The argument is the baud number, not a position, so make(1200) returns baud1200 and
      // make(1) matches no constant.
      return (BAndoverAcnetSpeedEnum) baud300.getRange().get(ordinal, false);
   }

   public static BAndoverAcnetSpeedEnum make(String tag)
   {
      return (BAndoverAcnetSpeedEnum) baud300.getRange().get(tag);
   }

   public Type getType()
   {
      return TYPE;
   }

   public static final Type TYPE = Sys.loadType(BAndoverAcnetSpeedEnum.class);

   public static final int BAUD_300 = 300;
   public static final int BAUD_1200 = 1200;
   public static final int BAUD_9600 = 9600;

   /**
    * Any constant gives the shared range, and baud300 is the one both make methods use for their
    * lookups.
    */
   public static final BAndoverAcnetSpeedEnum baud300 = new BAndoverAcnetSpeedEnum(BAUD_300);
   public static final BAndoverAcnetSpeedEnum baud1200 = new BAndoverAcnetSpeedEnum(BAUD_1200);
   public static final BAndoverAcnetSpeedEnum baud9600 = new BAndoverAcnetSpeedEnum(BAUD_9600);

}
