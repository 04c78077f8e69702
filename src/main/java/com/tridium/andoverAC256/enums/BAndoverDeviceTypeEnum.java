package com.tridium.andoverAC256.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * This enum describes the type of controller device to communicate with.
 */
public final class BAndoverDeviceTypeEnum extends BFrozenEnum
{

   private BAndoverDeviceTypeEnum(int ordinal)
   {
      super(ordinal);
   }

   /**
    * Ordinals start at 0, unlike the baud rate enums, so make(0) returns ac256 and make(1) returns
    * ac8.
    */
   public static BAndoverDeviceTypeEnum make(int ordinal)
   {
      return (BAndoverDeviceTypeEnum) ac256.getRange().get(ordinal, false);
   }

   public static BAndoverDeviceTypeEnum make(String tag)
   {
      return (BAndoverDeviceTypeEnum) ac256.getRange().get(tag);
   }

   public Type getType()
   {
      return TYPE;
   }

   public static final Type TYPE = Sys.loadType(BAndoverDeviceTypeEnum.class);

   public static final int AC_256 = 0;
   public static final int AC_8 = 1;
   // when new devices are added, try to think of how this enum needs to change and how to
   // do it in a versionable way


   public static final BAndoverDeviceTypeEnum ac256 = new BAndoverDeviceTypeEnum(AC_256);
   /**
    * A new device type needs an ordinal not used here, so that 0 and 1 keep selecting the same
    * constants.
    */
   public static final BAndoverDeviceTypeEnum ac8 = new BAndoverDeviceTypeEnum(AC_8);

}
