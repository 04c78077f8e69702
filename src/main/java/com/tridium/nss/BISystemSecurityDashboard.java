package com.tridium.nss;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BISystemSecurityDashboard marks an object that shows the security dashboard of a whole system
 * of stations; the security dashboard view is an agent on it.
 */
@NiagaraType
public interface BISystemSecurityDashboard
{
  Type TYPE = Sys.loadType(BISystemSecurityDashboard.class);
}
