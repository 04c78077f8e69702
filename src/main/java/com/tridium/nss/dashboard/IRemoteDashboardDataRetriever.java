package com.tridium.nss.dashboard;

import com.tridium.json.JSONObject;

import javax.baja.sys.Context;

/**
 * Retrieves the security dashboard data of a remote station.
 */
public interface IRemoteDashboardDataRetriever
{
   /**
    * @return the remote station's dashboard JSON, or null when the retrieval is not running
    * @throws DashboardException when the data cannot be had
    */
   JSONObject getRemoteDashboardData(Context cx) throws DashboardException;
}
