/*
 * Lists the eight baud rates, from 110 to 19200, that the console port can be set to, as a frozen
 * Niagara enum. Each constant's ordinal is its baud value, so a stored or looked-up ordinal reads
 * directly as a speed. Both factory methods resolve against the range reached through baud110.
 */
package com.tridium.andoverAC256.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * This enum describes the baud rate for the console port.
 */
public final class BAndoverConsolePortSpeedEnum extends BFrozenEnum
{

   private BAndoverConsolePortSpeedEnum(int ordinal)
   {
      super(ordinal);
   }

   public static BAndoverConsolePortSpeedEnum make(int ordinal)
   {
      // Pass the rate itself: make(4800) returns baud4800, while a small index such as make(5)
      // matches none of the eight ordinals.
      return (BAndoverConsolePortSpeedEnum) baud110.getRange().get(ordinal, false);
   }

   public static BAndoverConsolePortSpeedEnum make(String tag)
   {
      // Tag lookup goes through the same range as the ordinal form, so both factories hand back
      // the same shared constants.
      return (BAndoverConsolePortSpeedEnum) baud110.getRange().get(tag);
   }

   public Type getType()
   {
      return TYPE;
   }

   public static final Type TYPE = Sys.loadType(BAndoverConsolePortSpeedEnum.class);

   public static final int BAUD_110 = 110;
   public static final int BAUD_300 = 300;
   public static final int BAUD_600 = 600;
   public static final int BAUD_1200 = 1200;
   public static final int BAUD_2400 = 2400;
   public static final int BAUD_4800 = 4800;
   public static final int BAUD_9600 = 9600;
   public static final int BAUD_19200 = 19200;

   public static final BAndoverConsolePortSpeedEnum baud110 = new BAndoverConsolePortSpeedEnum(BAUD_110);
   public static final BAndoverConsolePortSpeedEnum baud300 = new BAndoverConsolePortSpeedEnum(BAUD_300);
   public static final BAndoverConsolePortSpeedEnum baud600 = new BAndoverConsolePortSpeedEnum(BAUD_600);
   public static final BAndoverConsolePortSpeedEnum baud1200 = new BAndoverConsolePortSpeedEnum(BAUD_1200);
   public static final BAndoverConsolePortSpeedEnum baud2400 = new BAndoverConsolePortSpeedEnum(BAUD_2400);
   public static final BAndoverConsolePortSpeedEnum baud4800 = new BAndoverConsolePortSpeedEnum(BAUD_4800);
   public static final BAndoverConsolePortSpeedEnum baud9600 = new BAndoverConsolePortSpeedEnum(BAUD_9600);
   public static final BAndoverConsolePortSpeedEnum baud19200 = new BAndoverConsolePortSpeedEnum(BAUD_19200);

}
