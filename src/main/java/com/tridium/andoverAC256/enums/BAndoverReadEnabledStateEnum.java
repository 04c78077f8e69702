/*
 * Gives a frozen Niagara enum of three choices for when read enabled is set: never, on every read,
 * or only on the first read. Unlike the baud enums, ordinals run 0 to 2 in declaration order, so
 * make(int) takes a position.
 */
package com.tridium.andoverAC256.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * This enum describes the manner in which read enabled is set.
 *
 */
public final class BAndoverReadEnabledStateEnum extends BFrozenEnum
{

   private BAndoverReadEnabledStateEnum(int ordinal)
   {
      super(ordinal);
   }

   public static BAndoverReadEnabledStateEnum make(int ordinal)
   {
      // make(2) returns onlyOnFirstRead, while make(3) lies outside the three ordinals.
      return (BAndoverReadEnabledStateEnum) never.getRange().get(ordinal, false);
   }

   public static BAndoverReadEnabledStateEnum make(String tag)
   {
      return (BAndoverReadEnabledStateEnum) never.getRange().get(tag);
   }

   public Type getType()
   {
      return TYPE;
   }

   public static final Type TYPE = Sys.loadType(BAndoverReadEnabledStateEnum.class);

   public static final int NEVER = 0;
   public static final int ON_EVERY_READ = 1;
   public static final int ONLY_ON_FIRST_READ = 2;

   /**
    * never, with ordinal 0, is the constant through which both factories reach the range.
    */
   public static final BAndoverReadEnabledStateEnum never = new BAndoverReadEnabledStateEnum(NEVER);
   public static final BAndoverReadEnabledStateEnum onEveryRead = new BAndoverReadEnabledStateEnum(ON_EVERY_READ);
   public static final BAndoverReadEnabledStateEnum onlyOnFirstRead = new BAndoverReadEnabledStateEnum(ONLY_ON_FIRST_READ);

}
