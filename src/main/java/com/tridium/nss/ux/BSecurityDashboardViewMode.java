/*
 * Defines a frozen enumeration of three ordinals that picks which security dashboard view is
 * shown: unspecified, system or station. The @NiagaraEnum range tags match the names of the static
 * instances. Both make factories look values up through the range of unspecifiedView, which is
 * shared by all instances.
 */
package com.tridium.nss.ux;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BSecurityDashboardViewMode - Enumeration for Security Dashboard View Mode
 *
 */
@NiagaraType
@NiagaraEnum(
  range = {
    @Range("unspecifiedView"),
    @Range("systemView"),
    @Range("stationView")
  }
)
public final class BSecurityDashboardViewMode extends BFrozenEnum
{
  
  // These ordinals follow the order of the @Range entries, so 0 maps to the unspecifiedView tag.
  public static final int UNSPECIFIED_VIEW = 0;
  public static final int SYSTEM_VIEW = 1;
  public static final int STATION_VIEW = 2;
  
  public static final BSecurityDashboardViewMode unspecifiedView = new BSecurityDashboardViewMode(UNSPECIFIED_VIEW);
  public static final BSecurityDashboardViewMode systemView = new BSecurityDashboardViewMode(SYSTEM_VIEW);
  public static final BSecurityDashboardViewMode stationView = new BSecurityDashboardViewMode(STATION_VIEW);
  
///////////////////////////////////////////////////////////////////////
// Factory Methods
///////////////////////////////////////////////////////////////////////

  public static BSecurityDashboardViewMode make(int ordinal)
  {
    // Resolves the ordinal through the enum range, so make(2) returns stationView.
    return (BSecurityDashboardViewMode) unspecifiedView.getRange().get(ordinal, false);
  }
  
  public static BSecurityDashboardViewMode make(String tag)
  {
    // Resolves by tag name, so make("systemView") returns systemView.
    return (BSecurityDashboardViewMode) unspecifiedView.getRange().get(tag);
  }

///////////////////////////////////////////////////////////////////////
// Constructor
///////////////////////////////////////////////////////////////////////
  
  private BSecurityDashboardViewMode(int ordinal) { super(ordinal); } 

  public static final BSecurityDashboardViewMode DEFAULT = unspecifiedView;

///////////////////////////////////////////////////////////////////////
// Type
///////////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSecurityDashboardViewMode.class);

}
