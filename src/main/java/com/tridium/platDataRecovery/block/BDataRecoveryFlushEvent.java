package com.tridium.platDataRecovery.block;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Struct carrying one flush size. A value of -1 means no size was given, since that is the default
 * and the no-argument constructor leaves it unchanged.
 */
@NiagaraType
/*
 The number of bytes flushed by this event.
 */
@NiagaraProperty(
  name = "flushSizeBytes",
  type = "long",
  flags = 8,
  defaultValue = "-1L"
)
public class BDataRecoveryFlushEvent extends BStruct
{
////////////////////////////////////////////////////////////////
// Property "flushSizeBytes"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code flushSizeBytes} property.
   * The number of bytes flushed by this event.
   * @see #getFlushSizeBytes
   * @see #setFlushSizeBytes
   */
  public static final Property flushSizeBytes = newProperty(8, -1L, null);

  /**
   * Get the {@code flushSizeBytes} property.
   * The number of bytes flushed by this event.
   * @see #flushSizeBytes
   */
  public long getFlushSizeBytes() { return getLong(flushSizeBytes); }

  /**
   * Set the {@code flushSizeBytes} property.
   * The number of bytes flushed by this event.
   * @see #flushSizeBytes
   */
  public void setFlushSizeBytes(long v) { setLong(flushSizeBytes, v, null); }

  //endregion Property "flushSizeBytes"

  //region Type

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDataRecoveryFlushEvent.class);

  //endregion Type

  //region Constructors

  /**
   * Default constructor.
   */
  public BDataRecoveryFlushEvent()
  {
    /* empty */
  }

  /**
   * Constructor with args.
   */
  public BDataRecoveryFlushEvent(long flushSizeBytes)
  {
    // Goes through the setter so the value is stored in the property slot.
    setFlushSizeBytes(flushSizeBytes);
  }

  //endregion Constructors
}
