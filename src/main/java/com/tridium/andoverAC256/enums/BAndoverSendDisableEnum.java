/*
 * Gives a frozen Niagara enum of three choices for when send disable is set: never, on every
 * write, or only on the first write, with ordinals 0, 1 and 2.
 */
package com.tridium.andoverAC256.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * This enum describes the manner in which the send disable is set.
 */
public final class BAndoverSendDisableEnum extends BFrozenEnum
{

  private BAndoverSendDisableEnum(int ordinal)
  {
    super(ordinal);
  }

  public static BAndoverSendDisableEnum make(int ordinal)
  {
    // Ordinals are positions here, so make(1) returns onEveryWrite.
    return (BAndoverSendDisableEnum) never.getRange().get(ordinal, false);
  }

  public static BAndoverSendDisableEnum make(String tag)
  {
    return (BAndoverSendDisableEnum) never.getRange().get(tag);
  }

  public Type getType()
  {
    return TYPE;
  }
  public static final Type TYPE = Sys.loadType(BAndoverSendDisableEnum.class);

  public static final int NEVER = 0;
  public static final int ON_EVERY_WRITE = 1;
  public static final int ONLY_ON_FIRST_WRITE = 2;

  /**
   * Both factory methods reach the shared range through never, the ordinal-0 constant.
   */
  public static final BAndoverSendDisableEnum never = new BAndoverSendDisableEnum(NEVER);
  public static final BAndoverSendDisableEnum onEveryWrite = new BAndoverSendDisableEnum(ON_EVERY_WRITE);
  public static final BAndoverSendDisableEnum onlyOnFirstWrite = new BAndoverSendDisableEnum(ONLY_ON_FIRST_WRITE);

}
