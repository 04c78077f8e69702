/*
 * Frozen enum with three ordinals that chooses when a Disable update goes out with point writes:
 * never, on every write, or only on the first write. Each value exists once as a static instance
 * made through the private constructor. The make methods look values up by ordinal or by tag in
 * the enum's range.
 */
package com.tridium.andoverInfinity.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Controls whether the Disable update is sent with every write, with the first
 * write, or never.
 */
public final class BInfinitySendDisableEnum
  extends BFrozenEnum
{
  public static final int NEVER = 0;
  public static final int ON_EVERY_WRITE = 1;
  public static final int ONLY_ON_FIRST_WRITE = 2;

  public static final BInfinitySendDisableEnum never = new BInfinitySendDisableEnum(NEVER);
  public static final BInfinitySendDisableEnum onEveryWrite = new BInfinitySendDisableEnum(ON_EVERY_WRITE);
  public static final BInfinitySendDisableEnum onlyOnFirstWrite = new BInfinitySendDisableEnum(ONLY_ON_FIRST_WRITE);

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BInfinitySendDisableEnum.class);

  /**
   * The range is shared by all three instances, so looking it up through never finds any of them.
   */
  public static BInfinitySendDisableEnum make(int ordinal) { return (BInfinitySendDisableEnum)never.getRange().get(ordinal, false); }
  public static BInfinitySendDisableEnum make(String tag) { return (BInfinitySendDisableEnum)never.getRange().get(tag); }

  ////////////////////////////////////////////////////////////////
  // Java Boilerplate Code
  ////////////////////////////////////////////////////////////////

  private BInfinitySendDisableEnum(int ordinal) { super(ordinal); }

  /**
   * DEFAULT is never, but BInfinityWritePointParams gives its sendDisableCommand property
   * onlyOnFirstWrite as its default.
   */
  public static final BInfinitySendDisableEnum DEFAULT = never;

}
