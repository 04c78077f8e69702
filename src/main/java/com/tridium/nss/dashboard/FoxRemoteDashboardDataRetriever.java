package com.tridium.nss.dashboard;

import com.tridium.fox.sys.BFoxClientConnection;
import com.tridium.fox.sys.BSysChannel;
import com.tridium.fox.sys.data.BDataChannel;
import com.tridium.json.JSONObject;
import com.tridium.nd.BNiagaraStation;

import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Stream;

import javax.baja.entityIo.json.JsonEntityEncoder;
import javax.baja.naming.BOrd;
import javax.baja.naming.BOrdList;
import javax.baja.sys.Context;
import javax.baja.tag.Entity;
import javax.baja.util.LexiconModule;
import javax.baja.util.Version;

/**
 * Retrieves remote Security Dashboard data using the Fox protocol.
 */
public final class FoxRemoteDashboardDataRetriever
   implements IRemoteDashboardDataRetriever, BFoxClientConnection.Interest
{
   public FoxRemoteDashboardDataRetriever(BSecurityDashboardDataImport importDescriptor)
   {
      this.importDescriptor = importDescriptor;
   }

   @Override
   public JSONObject getRemoteDashboardData(Context cx) throws DashboardException
   {
      // A stopped import returns null without opening a connection.
      if (!importDescriptor.isRunning())
         return null;

      // Checked before engaging the connection. A station with no reported version reads as "0"
      // and is rejected here.
      if (getRemoteVersion().compareTo(VER_4_8) < 0) // Minimum supported version
         throw new DashboardNotSupportedException(LEX_MOD.get("foxDataRetriever.remoteVersionUnsupported", null));

      BNiagaraStation niagaraStation = getNiagaraStation();
      // The finally block disengages only if engaging succeeded, so a failed engage leaves nothing
      // to release.
      try // Engage to get channels, disengage when finished
      {
         try
         {
            niagaraStation.getClientConnection().engageNoRetry(this);
         }
         catch (Exception e)
         {
            String message = LEX_MOD.getText("foxDataRetriever.connectionFailed", null, new Object[]{e.getMessage()});
            LOGGER.log(Level.FINE, message, e);
            throw new DashboardException(message, e);
         }

         // Make sure remote station supports NSS and that it has an enabled Security Service
         BSysChannel sysChannel = getSysChannel();
         // Defaults to true, so a failed or thrown station call does not block the import. Only a
         // reply of exactly "0" is treated as no NSS.
         boolean remoteNss = true;
         try
         {
            // The module name is sent as bytes in the platform default charset. The reply is
            // decoded the same way.
            byte[] versionBytes    = sysChannel.stationCall("module.version", "nss".getBytes());
            remoteNss              = !"0".equals(new String(versionBytes));
         }
         catch (Exception ignored) { }
         if (!remoteNss)
            throw new DashboardNotSupportedException(LEX_MOD.get("foxDataRetriever.remoteStationHasNoNss", null));

         boolean hasEnabledSecurityService;
         try
         {
            BOrd query = BOrd.make("station:|slot:/Services|bql:select * from nss:SecurityService where enabled = true");
            BOrdList queries = BOrdList.make(query);
            // Only whether at least one enabled SecurityService exists matters, so just the first
            // entity is examined.
            Stream<Entity> remoteEntities = getDataChannel().resolveEntities(queries, -1, 1, JsonEntityEncoder.NO_TAGS_OR_RELATIONS, null, null);
            hasEnabledSecurityService = remoteEntities.findFirst().isPresent();
         }
         catch (Exception e) // If the check fails, assume the service is present
         {
            hasEnabledSecurityService = true;
            LOGGER.log(Level.FINE, "Could not determine if remote station has an enabled SecurityService", e);
         }

         if (!hasEnabledSecurityService)
            throw new DashboardNotSupportedException(LEX_MOD.get("foxDataRetriever.remoteStationHasNoSecurityService", null));

         // Attempt to retrieve and return the dashboard data
         BFoxSecurityDashboardChannel foxChannel = getFoxChannel();
         // A missing dashboard channel is reported as a general failure, not as an unsupported
         // station.
         if (foxChannel == null)
            throw new DashboardException(LEX_MOD.get("foxDataRetriever.noDashboardChannelFound", null));
         try
         {
            return foxChannel.getStationDashboardInfo();
         }
         catch (Exception e)
         {
            String message = LEX_MOD.getText("foxDataRetriever.retrievalFailed", null, new Object[]{e.getMessage()});
            LOGGER.log(Level.FINE, message, e);
            throw new DashboardException(message, e);
         }
      }
      finally
      {
         if (niagaraStation.getClientConnection().isEngaged(this))
            niagaraStation.getClientConnection().disengage(this);
      }
   }

   /**
    * Convenience method for retrieving the channel on the remote station via which we access the remote Security Dashboard.
    *
    * @return the BFoxSecurityDashboardChannel for accessing the remote station, or {@code null} if the channel could not be retrieved.
    */
   private BFoxSecurityDashboardChannel getFoxChannel()
   {
      return (BFoxSecurityDashboardChannel)getNiagaraStation()
         .getClientConnection().getChannels().get("securityDashboard", BFoxSecurityDashboardChannel.TYPE);
   }

   private BDataChannel getDataChannel()
   {
      return (BDataChannel)getNiagaraStation().getClientConnection().getChannels().get("data", BDataChannel.TYPE);
   }

   private BSysChannel getSysChannel()
   {
      return (BSysChannel)getNiagaraStation().getClientConnection().getChannels().get("sys", BSysChannel.TYPE);
   }

   private Version getRemoteVersion()
   {
      String remoteVersion = getNiagaraStation().getVersion();
      // An empty version string maps to "0", which compares below 4.8.
      return remoteVersion.isEmpty() ? new Version("0") : new Version(remoteVersion);
   }

   /**
    * A convenience method for returning certain properties from the {@link #importDescriptor}, such as the reference
    * to the remote {@link BNiagaraStation}.
    *
    * @return the {@link BNiagaraStation} from which we are attempting to remotely collect dashboard data.
    */
   private BNiagaraStation getNiagaraStation()
   {
      return (BNiagaraStation)importDescriptor.getDevice();
   }

   // region Private Static Members
   private static final Version VER_4_8 = new Version("4.8");
   private static final Logger LOGGER = Logger.getLogger("securityDashboard");
   private static final LexiconModule LEX_MOD = LexiconModule.make("nss");

   /**
    * The {@link BSecurityDashboardDataImport} component for which we are remotely retrieving dashboard data. This
    * reference is used primarily to obtain the {@link BNiagaraStation} which contains the remote dashboard information.
    */
   private final BSecurityDashboardDataImport importDescriptor;
   // endregion
}
