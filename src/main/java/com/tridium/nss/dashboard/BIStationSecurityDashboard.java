package com.tridium.nss.dashboard;

import com.tridium.json.JSONObject;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BIStationSecurityDashboard is implemented by an object that holds one station's security
 * dashboard; the security dashboard view is an agent on it.
 */
@NiagaraType
public interface BIStationSecurityDashboard
{
   Type TYPE = Sys.loadType(BIStationSecurityDashboard.class);

   /**
    * @return true when the station's dashboard can be shown
    */
   boolean isStationDashboardEnabled();

   /**
    * @return the station's dashboard JSON, or null when there is none yet
    */
   JSONObject getStationDashboardData(Context cx);
}
