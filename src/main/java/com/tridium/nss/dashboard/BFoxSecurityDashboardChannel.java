package com.tridium.nss.dashboard;

import com.tridium.fox.sys.BFoxChannel;
import com.tridium.json.JSONArray;
import com.tridium.json.JSONObject;

import java.nio.charset.StandardCharsets;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.registry.TypeInfo;
import javax.baja.security.dashboard.BISecurityDashboardProviderAgent;
import javax.baja.security.dashboard.SecurityDashboardItem;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BFoxSecurityDashboardChannel is the "securityDashboard" station-to-station channel. Its client
 * end asks for the station's dashboard; its station end answers, as the user that the connection
 * logged on as, with the dashboard JSON built from the dashboard providers registered as agents on
 * the station's security service.
 */
@NiagaraType
public final class BFoxSecurityDashboardChannel extends BFoxChannel
{
   public Type getType() { return TYPE; }
   public static final Type TYPE = Sys.loadType(BFoxSecurityDashboardChannel.class);

   public String getChannelName()
   {
      return "securityDashboard";
   }

   /**
    * Client end: the remote station's dashboard JSON.
    */
   public JSONObject getStationDashboardInfo() throws Exception
   {
      byte[] answer = call(GET_INFO, new byte[0]);
      return new JSONObject(new String(answer, StandardCharsets.UTF_8));
   }

   /**
    * Station end: the station name, the time the data was built, and one section for each
    * dashboard provider on the security service, each with one subsection of the provider's items.
    * A user without admin read on the service gets no sections, as the dashboard extension gives
    * its data only to users with admin read on it.
    */
   protected byte[] answer(String command, byte[] body) throws Exception
   {
      if (!command.equals(GET_INFO))
      {
         throw new IllegalArgumentException("Unknown security dashboard command: " + command);
      }
      BComponent service = Sys.getService(Sys.getType("nss:SecurityService"));
      Context cx = getSessionContext();
      boolean adminRead = service.getPermissions(cx).hasAdminRead();
      JSONArray sections = new JSONArray();
      for (TypeInfo agent : service.getAgents(cx).list())
      {
         BObject instance = agent.getInstance();
         if (!adminRead || !(instance instanceof BISecurityDashboardProviderAgent))
         {
            continue;
         }
         BISecurityDashboardProviderAgent provider = (BISecurityDashboardProviderAgent)instance;
         JSONArray items = new JSONArray();
         for (SecurityDashboardItem item : provider.getSecurityDashboardItems(cx))
         {
            items.put(item.toJSON());
         }
         JSONObject subsection = new JSONObject();
         subsection.put("subsectionProviderType", agent.getTypeSpec());
         subsection.put("subsectionVersion", provider.getSecurityDashboardItemsVersion());
         subsection.put("items", items);
         JSONObject section = new JSONObject();
         section.put("sectionHeader", provider.getSecurityDashboardSectionHeader(cx).toJSON());
         section.put("ord", provider.getSecurityDashboardSectionHyperlinkOrd().toString());
         section.put("subsections", new JSONArray().put(subsection));
         sections.put(section);
      }
      JSONObject json = new JSONObject();
      json.put("stationName", getServerStation().getStationName());
      json.put("timestamp", String.valueOf(BAbsTime.now().getMillis()));
      json.put("sections", sections);
      return json.toString().getBytes(StandardCharsets.UTF_8);
   }

   private static final String GET_INFO = "getStationDashboardInfo";
}
