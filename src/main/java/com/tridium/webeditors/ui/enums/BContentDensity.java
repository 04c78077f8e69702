/*
 * Defines a frozen enum of three content densities, high, medium and low, with ordinals 0, 1 and 2
 * and medium as the default. The make methods look values up through the shared range instead of
 * constructing new objects. Callers therefore get back one of the three constants declared here.
 */
package com.tridium.webeditors.ui.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Available content densities.
 */
@NiagaraType
@NiagaraEnum(
  range =
  {
    @Range(value = "high", ordinal = 0),
    @Range(value = "medium", ordinal = 1),
    @Range(value = "low", ordinal = 2),
  },
  defaultValue = "medium"
)
public final class BContentDensity
  extends BFrozenEnum
{
  public static final int HIGH = 0;
  public static final int MEDIUM = 1;
  public static final int LOW = 2;

  public static final BContentDensity high = new BContentDensity(HIGH);
  public static final BContentDensity medium = new BContentDensity(MEDIUM);
  public static final BContentDensity low = new BContentDensity(LOW);

  public static BContentDensity make(int ordinal)
  {
    // All three constants share one range, so high serves only as a handle for the lookup; make(1)
    // returns medium.
    return (BContentDensity)high.getRange().get(ordinal, false);
  }

  public static BContentDensity make(String tag)
  {
    // A tag lookup such as make("low") returns the same instance as the low constant.
    return (BContentDensity)high.getRange().get(tag);
  }

  private BContentDensity(int ordinal)
  {
    super(ordinal);
  }

  // Matches the annotation's defaultValue, so both name medium.
  public static final BContentDensity DEFAULT = BContentDensity.medium;

  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////

//region Type

  @Override
  public Type getType() { return TYPE; }

  /** Type for class BContentDensity. */
  public static final Type TYPE = Sys.loadType(BContentDensity.class);

//endregion Type

}
