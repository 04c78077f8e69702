package com.tridium.platDataRecovery.block;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Frozen range of block manager states. The order of the tags below fixes each tag's ordinal, and
 * unknown is also the DEFAULT.
 */
@NiagaraType
@NiagaraEnum(range = {
    @Range("unknown"),
    @Range("fail"),
    @Range("active"),
    @Range("awaitingIdle"),
    @Range("reserved"),
    @Range("idle"),
    @Range("purging"),
    @Range("flushQueued"),
    @Range("flushing"),
    @Range("defragmenting")
})
public final class BDataRecoveryBlockManagerStatus extends BFrozenEnum
{
  // These ordinals mirror each tag's position in the range list, 0 through 9. Adding or reordering
  // a tag means renumbering here too, or make(int) and these constants disagree.
  public static final int UNKNOWN = 0;
  public static final int FAIL = 1;
  public static final int ACTIVE = 2;
  public static final int AWAITING_IDLE = 3;
  public static final int RESERVED = 4;
  public static final int IDLE = 5;
  public static final int PURGING = 6;
  public static final int FLUSH_QUEUED = 7;
  public static final int FLUSHING = 8;
  public static final int DEFRAGMENTING = 9;

  /**
   * Get the unknown range tag.
   */
  public static final BDataRecoveryBlockManagerStatus unknown = new BDataRecoveryBlockManagerStatus(UNKNOWN);
  /**
   * Get the fail range tag.
   */
  public static final BDataRecoveryBlockManagerStatus fail = new BDataRecoveryBlockManagerStatus(FAIL);
  /**
   * Get the active range tag.
   */
  public static final BDataRecoveryBlockManagerStatus active = new BDataRecoveryBlockManagerStatus(ACTIVE);
  /**
   * Get the awaitingIdle range tag.
   */
  public static final BDataRecoveryBlockManagerStatus awaitingIdle = new BDataRecoveryBlockManagerStatus(AWAITING_IDLE);
  /**
   * Get the reserved range tag.
   */
  public static final BDataRecoveryBlockManagerStatus reserved = new BDataRecoveryBlockManagerStatus(RESERVED);
  /**
   * Get the idle range tag.
   */
  public static final BDataRecoveryBlockManagerStatus idle = new BDataRecoveryBlockManagerStatus(IDLE);
  /**
   * Get the purging range tag.
   */
  public static final BDataRecoveryBlockManagerStatus purging = new BDataRecoveryBlockManagerStatus(PURGING);
  /**
   * Get the flushQueued range tag.
   */
  public static final BDataRecoveryBlockManagerStatus flushQueued = new BDataRecoveryBlockManagerStatus(FLUSH_QUEUED);
  /**
   * Get the flushing range tag.
   */
  public static final BDataRecoveryBlockManagerStatus flushing = new BDataRecoveryBlockManagerStatus(FLUSHING);
  /**
   * Get the defragmenting range tag.
   */
  public static final BDataRecoveryBlockManagerStatus defragmenting = new BDataRecoveryBlockManagerStatus(DEFRAGMENTING);

  /**
   * Get the strongly typed tag by zero based ordinal.
   */
  public static BDataRecoveryBlockManagerStatus make(int ordinal)
  {
    // The range is shared by every tag, so looking it up through unknown gives the whole set.
    return (BDataRecoveryBlockManagerStatus)unknown.getRange().get(ordinal, false);
  }

  /**
   * Get the strongly typed tag by its string tag name.
   */
  public static BDataRecoveryBlockManagerStatus make(String tag)
  {
    // Tag names are the names in the range list, such as "flushQueued", not the constant names.
    return (BDataRecoveryBlockManagerStatus)unknown.getRange().get(tag);
  }

  /**
   * Private constructor.
   */
  private BDataRecoveryBlockManagerStatus(int ordinal)
  {
    super(ordinal);
  }

  @Override
  public Type getType() { return TYPE; }

  /** The default range tag. */
  public static final BDataRecoveryBlockManagerStatus DEFAULT = unknown;

  public static final Type TYPE = Sys.loadType(BDataRecoveryBlockManagerStatus.class);
}
