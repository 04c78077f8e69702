package com.tridium.nss.dashboard;

import com.tridium.json.JSONObject;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.baja.driver.util.BDescriptor;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BSecurityDashboardDataImport imports the security dashboard data of the remote station that its
 * dashboard extension belongs to. Each run fetches the data over the station-to-station
 * connection and stores it in the extension's dashboardData.
 */
@NiagaraType
public final class BSecurityDashboardDataImport extends BDescriptor
{
   public Type getType() { return TYPE; }
   public static final Type TYPE = Sys.loadType(BSecurityDashboardDataImport.class);

   /**
    * Runs on the descriptor's own thread. A station that cannot give dashboard data at all is
    * marked unsupported until a later import succeeds.
    */
   @Override
   protected void doRun()
   {
      try
      {
         JSONObject data = new FoxRemoteDashboardDataRetriever(this).getRemoteDashboardData(null);
         if (data == null)
         {
            return;
         }
         ((BSecurityDashboardDeviceExt)getParent()).setDashboardData(BDashboardData.make(data));
         remoteStationSupported.set(true);
         success();
      }
      catch (DashboardNotSupportedException e)
      {
         remoteStationSupported.set(false);
         failed(e.getMessage());
      }
      catch (DashboardException e)
      {
         failed(e.getMessage());
      }
   }

   /**
    * False after the remote station was found unable to give dashboard data.
    */
   public final AtomicBoolean remoteStationSupported = new AtomicBoolean(true);
}
