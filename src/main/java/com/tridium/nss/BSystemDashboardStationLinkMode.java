package com.tridium.nss;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BSystemDashboardStationLinkMode tells where a station's link in the system dashboard leads:
 * local links open the station's dashboard in this station (through its device extension), remote
 * links open the security service's dashboard on the remote station itself.
 */
@NiagaraType
@NiagaraEnum(
  range = {
    @Range("local"),
    @Range("remote")
  }
)
public final class BSystemDashboardStationLinkMode extends BFrozenEnum
{
  public static final int LOCAL = 0;
  public static final int REMOTE = 1;

  public static final BSystemDashboardStationLinkMode local = new BSystemDashboardStationLinkMode(LOCAL);
  public static final BSystemDashboardStationLinkMode remote = new BSystemDashboardStationLinkMode(REMOTE);

  private BSystemDashboardStationLinkMode(int ordinal)
  {
    super(ordinal);
  }

  public static final BSystemDashboardStationLinkMode DEFAULT = local;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSystemDashboardStationLinkMode.class);
}
