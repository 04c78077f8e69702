/*
 * Frozen enum with two fixed values, jtds at ordinal 0 and mssql at ordinal 1. The make factories
 * look up a value in the range that both instances share, and DEFAULT is jtds.
 */
package com.tridium.rdb.sqlserver;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BSqlServerConnector selects the JDBC driver that the connection pool of a BSqlServerDatabase
 * uses: the jTDS driver or the Microsoft driver.
 */
@NiagaraType
public final class BSqlServerConnector
  extends BFrozenEnum
{
  public static final int JTDS = 0;
  public static final int MSSQL = 1;

  public static final BSqlServerConnector jtds = new BSqlServerConnector(JTDS);
  public static final BSqlServerConnector mssql = new BSqlServerConnector(MSSQL);

  public Type getType()
  {
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BSqlServerConnector.class);

  public static BSqlServerConnector make(int ordinal)
  {
    // Any instance reaches the same range; jtds is used only to get it.
    return (BSqlServerConnector)jtds.getRange().get(ordinal, false);
  }

  public static BSqlServerConnector make(String tag)
  {
    // Looks up the value by its tag in the same shared range.
    return (BSqlServerConnector)jtds.getRange().get(tag);
  }

  private BSqlServerConnector(int ordinal)
  {
    super(ordinal);
  }

  /**
   * Used as the default of BSqlServerDatabase's connector property.
   */
  public static final BSqlServerConnector DEFAULT = jtds;
}
